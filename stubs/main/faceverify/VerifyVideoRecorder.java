// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package faceverify;

import android.content.Context;

/** Face SDK stand-in: the verification video recorder; start only registers itself as the controller's video task. */
public class VerifyVideoRecorder {
    public final Context context;
    public final String name;
    public final VerifyVideoListener listener;

    public VerifyVideoRecorder(Context context, String name, VerifyVideoListener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public void start() {
        listener.controller.videoTask = this;
    }
}
