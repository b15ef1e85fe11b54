// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package app.i18n;

import android.os.Handler;
import android.os.Looper;

/** Verification kit stand-in: a runnable run once on the main thread after a delay, unless cancelled. */
public class DelayedTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    private DelayedTask(Runnable task) { this.task = task; }

    public static DelayedTask schedule(long delayMs, Runnable task) {
        DelayedTask delayed = new DelayedTask(task);
        delayed.handler.postDelayed(task, delayMs);
        return delayed;
    }

    public void cancel() { handler.removeCallbacks(task); }
}
