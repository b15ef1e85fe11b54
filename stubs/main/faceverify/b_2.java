package faceverify;

import core.VerifyController;

/** Face SDK stand-in: the video recorder's listener, bound to its controller. */
public class b_2 {
    public final VerifyController controller;

    public b_2(VerifyController controller) { this.controller = controller; }
}
