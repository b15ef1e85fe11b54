// Stand-in for the face kit's screen-evidence recorder (SDK not available): the service's recorder, reporting to its listener j.
package wishverify;

import com.veldavan.wish.evidence.EvidenceService;

public final class u_2 extends v_2 {
    public final s_2 config;
    public EvidenceService j;

    public u_2(EvidenceService service, s_2 config) {
        this.config = config;
    }
}
