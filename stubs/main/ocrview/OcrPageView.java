// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.network.model.OCRInfo;

import ocrresult.OcrResult;

/** Verification kit stand-in: what the OCR flow asks of the document page. */
public interface OcrPageView extends IDTBaseOCRUICallBack {
    void onIdentityResult(OCRInfo info, OcrResult result);
    boolean onMessageBoxShow(String title, String msg, String okBtnText, String cancelBtnText, String code, IDTUICallBack.MessageBoxCallBack callBack);
    void setOCRCallback(OcrCallback callback);
    void finishTakePhotoPage();
    void showLoading();
    void hideLoading();
    void onPermissionGranted();
    void onPhotoTakenCompleted(Bitmap bitmap, RectF maskRatio, String path);
    void onVerifyEnd();
}
