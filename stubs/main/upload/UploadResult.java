package upload;

/** Verification kit stand-in: the outcome of one presigned OSS upload. */
public class UploadResult {
    public final int kind;
    public boolean success;
    public String message;
    public String presignedUrl;

    public UploadResult(int kind) { this.kind = kind; }
}
