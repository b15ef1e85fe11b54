// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import contract.PhotoClickCallback;

/** Verification kit stand-in: the card photo slot. */
public interface OcrCardPhotoView {
    void setOnClickListener(PhotoClickCallback listener);
}
