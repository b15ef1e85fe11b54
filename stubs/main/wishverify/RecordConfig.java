// Stand-in for the face kit's screen-evidence recorder (SDK not available): recording config (width, height, bit rate, frame rate, key-frame interval).
package wishverify;

public final class RecordConfig {
    public int width, height, bitRate, frameRate, keyFrameInterval;
}
