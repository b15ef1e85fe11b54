// Stand-in for the face kit's screen-evidence recorder (SDK not available): the video worker over a media projection; joins its recorder as h.
package wishverify;

import android.media.projection.MediaProjection;

public final class w_2 extends t_2 {
    public final MediaProjection projection;
    public final int width, height, dpi, bitRate, frameRate, keyFrameInterval;

    public w_2(v_2 recorder, MediaProjection projection, int width, int height, int dpi, int bitRate, int frameRate, int keyFrameInterval) {
        this.projection = projection;
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.keyFrameInterval = keyFrameInterval;
        recorder.h = this;
    }
}
