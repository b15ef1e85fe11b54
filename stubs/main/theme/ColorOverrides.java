package theme;

/** Verification kit stand-in: a run-time override of the next button's colour (empty = none). */
public class ColorOverrides {
    public static String nextBgColor;
}
