// Stand-in for the face kit's verifier (SDK not available): refresh and finish count what they are asked.
package wishverify;

public final class WishVerifier {
    public int refreshes;
    public boolean finished;

    public void refresh() {
        refreshes++;
    }

    public static void finish(WishVerifier verifier) {
        verifier.finished = true;
    }
}
