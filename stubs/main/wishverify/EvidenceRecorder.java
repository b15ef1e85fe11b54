// Stand-in for the face kit's screen-evidence recorder (SDK not available): the service's recorder, reporting to its listener.
package wishverify;

import com.veldavan.wish.evidence.EvidenceService;

public final class EvidenceRecorder extends Recorder {
    public final RecordConfig config;
    public EvidenceService listener;

    public EvidenceRecorder(EvidenceService service, RecordConfig config) {
        this.config = config;
    }
}
