// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package session;

import android.content.Context;

import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.BucketConfig;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.log.RecordService;

import app.i18n.SystemLocale;

/** Verification kit stand-in: the per-verification session the kit's screens and requests read (the host fills it). */
public class OssSession {
    private static final OssSession INSTANCE = new OssSession();

    public Context context;
    public Protocol protocol;
    public OSSConfig ossConfig;
    public BucketConfig bucketConfig;
    public boolean forceCollectInfo;
    public boolean signContent;
    public String originalValue;
    public String replacementValue;
    public String certName;
    public String certNo;
    public long ossExpires = -1;
    public String clickId;
    public String bucket;
    public String endpoint;
    public String metaInfo;
    public String language;
    public String sessionId;
    /** Longest a validate answer may take, in ms; 0 means no limit. */
    public long timeout;

    public static OssSession getInstance() { return INSTANCE; }
    public static OssSession instance() { return INSTANCE; }

    public Context getAppContext() { return context; }

    public ProtocolContent protocolContent() { return protocol != null ? protocol.protocolContent : null; }

    public AndroidClientConfig getAndroidClientConfig() {
        ProtocolContent content = protocolContent();
        return content != null ? content.androidClientConfig : null;
    }

    public AndroidClientConfig getConfig() { return getAndroidClientConfig(); }

    public BucketConfig getBucketConfig() { return bucketConfig; }

    public String metaInfo() { return metaInfo; }

    /** The session language, else the system's. */
    public String getLanguage() { return language != null ? language : SystemLocale.getLanguage(); }

    /** True when the answer came after the session's limit, so the caller drops it. */
    public boolean checkTimeout(long elapsedMs, String zimId, String tag) {
        if (timeout <= 0 || elapsedMs <= timeout) {
            return false;
        }
        RecordService.getInstance().recordEvent(4, "verifyTimeout", "zimId", zimId, "tag", tag, "cost", String.valueOf(elapsedMs));
        return true;
    }
}
