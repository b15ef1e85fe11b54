// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package faceverify;

import core.VerifyController;

/** Face SDK stand-in: the video recorder's listener, bound to its controller. */
public class VerifyVideoListener {
    public final VerifyController controller;

    public VerifyVideoListener(VerifyController controller) { this.controller = controller; }
}
