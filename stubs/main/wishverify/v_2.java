// Stand-in for the face kit's screen-evidence recorder (SDK not available): the recorder holding its video (h) and audio (i) workers.
package wishverify;

public class v_2 {
    public t_2 h, i;
}
