package app.util;

import android.os.Handler;
import android.widget.Toast;

import com.lantelio.app.b.MyApplication;

public final class ToastUtils {

    /**
     * Shows the message at once; callers on the main thread use this.
     */
    public static void showToast(int duration, String msg) {
        Toast.makeText(MyApplication.instance(), msg, duration).show();
    }

    /**
     * Callers off the main thread hand the toast to the main handler.
     */
    public static void postToast(String msg, int duration, Handler handler) {
        handler.post(new UiRunnable(duration, 0, msg));
    }
}
