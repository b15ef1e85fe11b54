package app.verify.task;

/** Verification kit stand-in: an upload job (kind 0 of VerifyTaskRunnable). */
public class VerifyUploadTask {
    public UploadContent uploadContent;
}
