package app.util;

import app.i18n.LangResources;
import app.webbridge.MiniProgramShareTask;
import kotlin.Unit;
import l4.a_2;
import l4.c_2;

import java.io.File;

/**
 * Reports the result file, or null on failure, to the callback: mode 0 crops to a square, and any
 * other mode compresses.
 */
public final class ImageCompressTask implements a_2 {

    public final File file;

    public final c_2 callback;

    public final int mode;

    public ImageCompressTask(int mode, File file, c_2 callback) {
        this.mode = mode;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public Object b() {
        switch (this.mode) {
            case 0: {
                File source = this.file;
                // The callback must be a MiniProgramShareTask; any other type fails this cast
                // before the try.
                MiniProgramShareTask miniProgramShareTask = (MiniProgramShareTask) this.callback;
                try {
                    File result = LangResources.cropToSquare(source);
                    StringBuilder sb = new StringBuilder("cropToSquare: result: ");
                    sb.append(result != null ? result.getAbsolutePath() : null);
                    String message = sb.toString();
                    AppUtils.logMessage("ImageCompressUtils", message);
                    // A null result is passed on unchanged.
                    miniProgramShareTask.h(result);
                } catch (Exception e) {
                    StringBuilder sb2 = new StringBuilder("cropToSquare: error: ");
                    sb2.append(e.getMessage());
                    String message2 = sb2.toString();
                    AppUtils.logMessage("ImageCompressUtils", message2);
                    e.printStackTrace();
                    // Errors are reported as null, so the callback still runs when cropping fails.
                    miniProgramShareTask.h(null);
                }
                return Unit.INSTANCE;
            }
            // Every mode other than 0 compresses, including unexpected values.
            default: {
                File source = this.file;
                MiniProgramShareTask miniProgramShareTask2 = (MiniProgramShareTask) this.callback;
                try {
                    File result = LangResources.compressImageToSize(source);
                    StringBuilder sb3 = new StringBuilder("compressToSpecificSizeKB: result: ");
                    sb3.append(result != null ? result.getAbsolutePath() : null);
                    String message3 = sb3.toString();
                    AppUtils.logMessage("ImageCompressUtils", message3);
                    miniProgramShareTask2.h(result);
                } catch (Exception e) {
                    StringBuilder sb4 = new StringBuilder("compressToSpecificSizeKB: error: ");
                    sb4.append(e.getMessage());
                    String message4 = sb4.toString();
                    AppUtils.logMessage("ImageCompressUtils", message4);
                    e.printStackTrace();
                    // Errors are reported as null, so the callback still runs when compression
                    // fails.
                    miniProgramShareTask2.h(null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
