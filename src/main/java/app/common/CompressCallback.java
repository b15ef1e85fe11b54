package app.common;

import java.io.File;

/**
 * What CompressLauncher reports, on the main thread: start, then the result file or the error.
 */
public interface CompressCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable error);
}
