package app.util;

import app.webbridge.ShareImageTask;
import kotlin.Unit;
import com.lantelio.app.b.ui.activity.WebActivity;
import l4.a_2;

import java.io.File;

/**
 * Loads path through Glide as a File and passes its absolute path, or null, to the callback.
 */
public final class GlideCompressTask implements a_2 {

    public final WebActivity activity;

    public final String path;

    public final ShareImageTask callback;

    public GlideCompressTask(WebActivity webActivity, String str, ShareImageTask shareImageTask) {
        this.activity = webActivity;
        this.path = str;
        this.callback = shareImageTask;
    }

    @Override
    public Object b() {
        WebActivity activity = this.activity;
        String path = this.path;
        ShareImageTask callback = this.callback;
        String absolutePath = null;
        try {
            com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.b(activity).b(activity);
            com.bumptech.glide.m builder = new com.bumptech.glide.m(requestManager.V, requestManager, File.class, requestManager.W);
            // The options are built once, locked, and reused by every later call.
            if (W1.f.m0 == null) {
                W1.f options = (W1.f) new W1.f().s(true);
                // A locked object that is not auto-locked cannot be re-locked.
                if (options.i0 && !options.j0) {
                    throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
                } else {
                    options.j0 = true;
                    options.i0 = true;
                    W1.f.m0 = options;
                }
            }
            com.bumptech.glide.m withOptions = builder.a(W1.f.m0).D(new L1.g(path));
            W1.e_2 target = new W1.e_2();
            withOptions.B(target, target, withOptions, a2.g.b);
            File file = (File) target.get();
            if (file != null) {
                absolutePath = file.getAbsolutePath();
            }
            // A missing file is reported as a null path.
            callback.h(absolutePath);
        } catch (Exception e) {
            // Any failure also reports null, so the callback runs even when loading fails.
            callback.h(null);
        }
        return Unit.INSTANCE;
    }
}
