// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import android.graphics.Bitmap;

import com.veldavan.face.network.model.OCRInfo;

import ocrcore.OcrStage;
import ocrcore.OcrTakePhotoPresenter;
import ocrresult.OcrResult;

/** Verification kit stand-in: the OCR flow behind the page (stages, recognition, confirmed info). */
public interface OcrCallback {
    /** Returns an error code ("ocr_cert_no_invalid_empty", ...) or any other non-null text when the info is accepted. */
    String updateOcrInfo(OCRInfo info);
    /** Moves to the next stage; an error leaves its code in result. */
    OcrStage nextStage(OcrResult result);
    OcrStage getCurrentStage();
    OcrTakePhotoPresenter getOCRTakePhotoPresenter();
    void startOCRIdentify(Bitmap bitmap, String path);
}
