package app.tasks;

import android.app.Application;

import java.io.File;

import app.imagecompress.CompressTask;
import app.imagecompress.ImageCompressor;
import app.imagecompress.ImageFile;
import app.imagecompress.ImageFiles;

/**
 * Compresses one file off the main thread and sends the task's handler the start, then either
 * the result (a new JPEG in the task's directory, or the file itself when it is small enough) or
 * the error.
 */
public final class CompressRunnable implements Runnable {
    public final CompressTask task;
    public final Application application;
    public final ImageFile image;
    public final int kind;

    public CompressRunnable(CompressTask task, Application application, ImageFile image, int kind) {
        this.task = task;
        this.application = application;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.handler.sendMessage(task.handler.obtainMessage(CompressTask.START));
        try {
            File result = image.file;
            if (ImageFiles.needsCompress(task.ignoreSize, image.file.getPath())) {
                File out = File.createTempFile("compress_", ".jpg", new File(task.targetDir));
                result = new ImageCompressor(image, out).compressToFile();
            }
            task.handler.sendMessage(task.handler.obtainMessage(CompressTask.SUCCESS, result));
        } catch (Throwable t) {
            // An undecodable image fails as a NullPointerException, not an IOException.
            task.handler.sendMessage(task.handler.obtainMessage(CompressTask.ERROR, t));
        }
    }
}
