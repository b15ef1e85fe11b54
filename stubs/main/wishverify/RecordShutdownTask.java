// Stand-in for the face kit's screen-evidence recorder (SDK not available): ends the recording and releases the projection.
package wishverify;

import com.veldavan.wish.evidence.EvidenceService;

public final class RecordShutdownTask implements Runnable {
    public final EvidenceService service;

    public RecordShutdownTask(EvidenceService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.release();
    }
}
