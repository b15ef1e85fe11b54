package upload;

/** Verification kit stand-in: one file to upload, under its object key in the session's bucket. */
public class UploadItem {
    public String objectKey;
    public byte[] data;
}
