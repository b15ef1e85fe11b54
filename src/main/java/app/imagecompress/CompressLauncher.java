/*
 * Starts compression by copying the launcher's settings into a fresh CompressTask, whose Handler
 * runs on the main looper with the task as its callback. It then queues one CompressRunnable per
 * file on AsyncTask's serial executor, so files are compressed one at a time in list order.
 */
package app.imagecompress;

import app.common.CompressCallback;
import app.tasks.CompressRunnable;
import app.results.ResultListener;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompressLauncher {
    public Application application;
    public CompressCallback callback;
    public ArrayList files;
    public int ignoreSize;
    public String targetDir;
    public ResultListener resultListener;

    public final void startCompress() {
        CompressTask task = new CompressTask();
        task.targetDir = this.targetDir;
        ArrayList files = this.files;
        CompressCallback callback = this.callback;
        task.callback = callback;
        task.ignoreSize = this.ignoreSize;
        task.resultListener = this.resultListener;
        task.handler = new Handler(Looper.getMainLooper(), task);
        // A null or empty list is reported only when a callback is set, and an empty list then
        // queues nothing.
        if ((files == null || files.size() == 0) && callback != null) {
            callback.onError(new NullPointerException("image file cannot be null"));
        }
        if (files == null) {
            return;
        }

        Iterator iterator = files.iterator();

        while (iterator.hasNext()) {
            ImageFile file = (ImageFile) iterator.next();
            AsyncTask.SERIAL_EXECUTOR.execute(new CompressRunnable(task, this.application, file, 2));
            // Queued files are removed from the launcher's own list, so a second call finds it
            // empty.
            iterator.remove();
        }
    }
}
