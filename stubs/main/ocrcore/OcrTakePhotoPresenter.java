package ocrcore;

/** Verification kit stand-in: the take-photo presenter the flow hands the page. */
public interface OcrTakePhotoPresenter {
}
