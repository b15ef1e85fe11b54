// Stand-in for the face kit's screen-evidence recorder (SDK not available): the video worker over a media projection; joins its recorder as videoEncoder.
package wishverify;

import android.media.projection.MediaProjection;

public final class VideoEncoder extends Encoder {
    public final MediaProjection projection;
    public final int width, height, dpi, bitRate, frameRate, keyFrameInterval;

    public VideoEncoder(Recorder recorder, MediaProjection projection, int width, int height, int dpi, int bitRate, int frameRate, int keyFrameInterval) {
        this.projection = projection;
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.keyFrameInterval = keyFrameInterval;
        recorder.videoEncoder = this;
    }
}
