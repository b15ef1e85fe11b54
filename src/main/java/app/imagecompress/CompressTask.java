package app.imagecompress;

import android.os.Handler;
import android.os.Message;

import java.io.File;

import app.common.CompressCallback;
import app.results.ResultListener;

/**
 * One compression job's settings, and the main-thread end of its messages: what 0 is the start,
 * 1 a result file, 2 an error.
 */
public final class CompressTask implements Handler.Callback {
    public static final int START = 0, SUCCESS = 1, ERROR = 2;

    // The directory the compressed files are written to.
    public String targetDir;
    public CompressCallback callback;
    // Files at or under this many KB are handed back as they are.
    public int ignoreSize;
    public ResultListener resultListener;
    public Handler handler;

    @Override
    public boolean handleMessage(Message msg) {
        if (callback == null) {
            return false;
        }
        switch (msg.what) {
            case START:
                callback.onStart();
                break;
            case SUCCESS:
                callback.onSuccess((File) msg.obj);
                break;
            case ERROR:
                callback.onError((Throwable) msg.obj);
                break;
            default:
                return false;
        }
        return true;
    }
}
