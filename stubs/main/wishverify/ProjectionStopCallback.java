// Stand-in for the face kit's screen-evidence recorder (SDK not available): a stopped projection ends the recording.
package wishverify;

import android.media.projection.MediaProjection;

import com.veldavan.wish.evidence.EvidenceService;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final EvidenceService service;

    public ProjectionStopCallback(EvidenceService service) {
        this.service = service;
    }

    @Override
    public void onStop() {
        service.release();
    }
}
