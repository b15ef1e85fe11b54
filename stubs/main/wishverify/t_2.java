// Stand-in for the face kit's screen-evidence recorder (SDK not available): one encoder worker; prepare (f) and start (k) only record their state.
package wishverify;

public class t_2 {
    public boolean prepared, started;

    public void f() {
        prepared = true;
    }

    public void k() {
        started = prepared;
    }
}
