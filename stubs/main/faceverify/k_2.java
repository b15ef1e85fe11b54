// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package faceverify;

import android.content.Context;

/** Face SDK stand-in: the verification video recorder; start only registers itself as the controller's video task. */
public class k_2 {
    public final Context context;
    public final String name;
    public final b_2 listener;

    public k_2(Context context, String name, b_2 listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public void b() {
        listener.controller.videoTask = this;
    }
}
