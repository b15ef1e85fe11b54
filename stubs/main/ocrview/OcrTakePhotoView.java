// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import com.veldavan.face.api.IDTBaseOCRUICallBack;

import ocrpage.TakePhotoCallback;

/** Verification kit stand-in: a take-photo page. */
public interface OcrTakePhotoView extends IDTBaseOCRUICallBack {
    void setOCRCallback(TakePhotoCallback callback);
}
