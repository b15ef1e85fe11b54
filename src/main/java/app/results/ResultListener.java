package app.results;

/**
 * The type CompressLauncher and CompressTask carry; no member of it is called in the app.
 */
public interface ResultListener {
}
