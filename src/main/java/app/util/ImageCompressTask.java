/*
 * Runs one image operation on file and reports the resulting File to callback: mode 0 crops the
 * image to a square, and every other mode compresses it toward a target size. Either way the
 * result, or null when the operation throws, reaches the callback once, and each outcome is logged
 * through AppUtils.logMessage. All the work happens inside invoke, so the caller chooses the
 * thread.
 */
package app.util;

import app.i18n.LangResources;
import app.webbridge.MiniProgramShareTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

public final class ImageCompressTask implements Function0 {

    public final File file;

    public final Function1 callback;

    public final int mode;

    public ImageCompressTask(int mode, File file, Function1 callback) {
        this.mode = mode;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                File source = this.file;
                // callback must be a MiniProgramShareTask; the cast sits outside the try, so any
                // other Function1 makes invoke throw ClassCastException.
                MiniProgramShareTask miniProgramShareTask = (MiniProgramShareTask) this.callback;
                File result = null;
                try {
                    result = LangResources.cropToSquare(source);
                    StringBuilder sb = new StringBuilder("cropToSquare: result: ");
                    sb.append(result != null ? result.getAbsolutePath() : null);
                    String message = sb.toString();
                    AppUtils.logMessage("ImageCompressUtils", message);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder("cropToSquare: error: ");
                    sb.append(e.getMessage());
                    String message = sb.toString();
                    AppUtils.logMessage("ImageCompressUtils", message);
                    e.printStackTrace();
                }
                // Called even after an error, in which case result stays null.
                miniProgramShareTask.invoke(result);
                return Unit.INSTANCE;
            }
            // Any mode other than 0, not only 1, takes this branch.
            default: {
                File source = this.file;
                MiniProgramShareTask miniProgramShareTask = (MiniProgramShareTask) this.callback;
                File result = null;
                try {
                    result = LangResources.compressImageToSize(source);
                    StringBuilder sb = new StringBuilder("compressToSpecificSizeKB: result: ");
                    sb.append(result != null ? result.getAbsolutePath() : null);
                    String message = sb.toString();
                    AppUtils.logMessage("ImageCompressUtils", message);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder("compressToSpecificSizeKB: error: ");
                    sb.append(e.getMessage());
                    String message = sb.toString();
                    AppUtils.logMessage("ImageCompressUtils", message);
                    e.printStackTrace();
                }
                miniProgramShareTask.invoke(result);
                return Unit.INSTANCE;
            }
        }
    }
}
