// Stand-in for the face kit's screen-evidence recorder (SDK not available): the audio worker; joins its recorder as i.
package wishverify;

public final class r_2 extends t_2 {
    public r_2(v_2 recorder, s_2 config) {
        recorder.i = this;
    }
}
