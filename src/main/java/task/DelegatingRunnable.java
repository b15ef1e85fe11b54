/*
 * Wraps a WishVerifier as a Runnable: index 0 calls its refresh method, and any other index passes
 * it to the static WishVerifier.finish.
 */
package task;

import wishverify.WishVerifier;

public final class DelegatingRunnable implements Runnable {
    public final int index;

    public final WishVerifier target;

    public DelegatingRunnable(WishVerifier verifier, int index) {
        this.index = index;
        this.target = verifier;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.target.refresh();
                break;
            default:
                WishVerifier.finish(this.target);
                break;
        }
    }
}
