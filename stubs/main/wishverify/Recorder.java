// Stand-in for the face kit's screen-evidence recorder (SDK not available): the recorder holding its video and audio workers.
package wishverify;

public class Recorder {
    public Encoder videoEncoder, audioEncoder;
}
