// Stand-in for the face kit's screen-evidence recorder (SDK not available): one encoder worker; prepare() and start() only record their state.
package wishverify;

public class Encoder {
    public boolean prepared, started;

    public void prepare() {
        prepared = true;
    }

    public void start() {
        started = prepared;
    }
}
