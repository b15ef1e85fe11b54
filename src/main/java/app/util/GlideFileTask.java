/*
 * Downloads the image at path through Glide into a file and hands that file's absolute path to
 * callback.
 */
package app.util;

import app.webbridge.ShareImageTask;
import kotlin.Unit;
import com.lantelio.app.b.ui.activity.WebActivity;
import kotlin.jvm.functions.Function0;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;

public final class GlideFileTask implements Function0 {

    public final WebActivity activity;

    public final String path;

    public final ShareImageTask callback;

    public GlideFileTask(WebActivity activity, String path, ShareImageTask callback) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        WebActivity activity = this.activity;
        String path = this.path;
        ShareImageTask callback = this.callback;
        String absolutePath = null;
        try {
            RequestManager requestManager = Glide.with(activity);
            // asFile skips the memory cache; submit waits for the download on this thread.
            RequestBuilder request = requestManager.asFile().load(new GlideUrl(path));
            FutureTarget target = request.submit();
            // get() blocks until the download finishes or fails, so invoke belongs off the main
            // thread.
            File file = (File) target.get();
            if (file != null) {
                absolutePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        // The callback runs exactly once, on the thread that called invoke, with either the path
        // or null.
        callback.invoke(absolutePath);
        return Unit.INSTANCE;
    }
}
