package ocrpage;

/** Verification kit stand-in: links a take-photo page to its presenter. */
public class TakePhotoCallback {
    public final OcrTakePhotoPresenterImpl presenter;

    public TakePhotoCallback(OcrTakePhotoPresenterImpl presenter) { this.presenter = presenter; }
}
