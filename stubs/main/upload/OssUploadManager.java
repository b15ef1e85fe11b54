// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package upload;

import com.veldavan.face.config.OSSConfig;

import java.util.ArrayList;
import java.util.List;

import app.verify.task.UploadCallback;
import oss.CommonHelper;
import session.OssSession;

/** Verification kit stand-in: the upload queue; each item goes out with one presigned PUT, on the caller's (worker) thread. */
public class OssUploadManager {
    public static final OssUploadManager instance = new OssUploadManager();
    private final List<UploadItem> items = new ArrayList<>();

    public synchronized void reset() { items.clear(); }

    public synchronized void addItem(UploadItem item) { items.add(item); }

    /** Results land in the callback in queue order; items that failed stay in its pending set. */
    public synchronized void start(UploadCallback callback) {
        OssSession session = OssSession.getInstance();
        OSSConfig oss = session.ossConfig;
        for (UploadItem item : items) {
            callback.pending.add(item);
            UploadResult result = CommonHelper.uploadToOss(session.endpoint, oss.accessKeyId, oss.accessKeySecret,
                    oss.securityToken, session.getBucketConfig().BucketName, item.objectKey, item.data);
            callback.results.add(result);
            if (result.success) {
                callback.pending.remove(item);
            }
        }
    }
}
