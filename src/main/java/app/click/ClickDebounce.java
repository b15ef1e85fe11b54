package app.click;

/**
 * The time of the last click let through by any DebouncedClickListener, shared by the process.
 */
public final class ClickDebounce {
    public static long lastClickTime;
}
