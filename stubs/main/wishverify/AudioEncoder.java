// Stand-in for the face kit's screen-evidence recorder (SDK not available): the audio worker; joins its recorder as audioEncoder.
package wishverify;

public final class AudioEncoder extends Encoder {
    public AudioEncoder(Recorder recorder, RecordConfig config) {
        recorder.audioEncoder = this;
    }
}
