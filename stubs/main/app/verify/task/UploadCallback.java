// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package app.verify.task;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Set;

/** Verification kit stand-in: what an upload job reports; code is the error code of a failed job. */
public class UploadCallback {
    public VerifyUploadTask task;
    public String code;
    public List results;
    public Set pending;

    /** Kind 6 of VerifyTaskRunnable hands over each reference taken from its queue; it is cleared. */
    public void release(Reference reference) {
        reference.clear();
    }
}
