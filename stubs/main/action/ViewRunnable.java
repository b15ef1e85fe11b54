// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package action;

import android.view.View;

/** Verification kit stand-in: kind 1 lays the view out again after its image changed. */
public class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() { view.requestLayout(); }
}
