// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package widget;

import android.content.Context;
import android.view.View;

/** Verification kit stand-in: a view the kit hides after a delay. */
public class AutoHideView extends View {
    public AutoHideView(Context context) { super(context); }
}
