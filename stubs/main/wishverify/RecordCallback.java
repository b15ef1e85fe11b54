// Stand-in for the face kit's screen-evidence recorder (SDK not available): the caller's recording callback.
package wishverify;

public interface RecordCallback {
}
