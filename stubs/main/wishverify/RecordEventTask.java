// Stand-in for the face kit's screen-evidence recorder (SDK not available): hands an event the caller sends to the service's record.
package wishverify;

import com.veldavan.wish.evidence.EvidenceService;

public final class RecordEventTask implements Runnable {
    public final EvidenceService service;
    public final String type, data;

    public RecordEventTask(EvidenceService service, String type, String data) {
        this.service = service;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        service.addEvent(type, data);
    }
}
