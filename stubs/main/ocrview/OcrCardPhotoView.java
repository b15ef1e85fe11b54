package ocrview;

import contract.PhotoClickCallback;

/** Verification kit stand-in: the card photo slot. */
public interface OcrCardPhotoView {
    void setOnClickListener(PhotoClickCallback listener);
}
