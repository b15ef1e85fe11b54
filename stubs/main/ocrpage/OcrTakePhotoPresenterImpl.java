// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import android.graphics.Bitmap;

import com.veldavan.face.api.IDTBaseOCRUICallBack;

import camera.CameraController;
import ocractivity.OcrActivity;
import ocrcore.OcrTakePhotoPresenter;
import ocrview.OcrCallback;
import ocrview.OcrPageView;

/** Verification kit stand-in: takes the camera's photo back to the document page. */
public class OcrTakePhotoPresenterImpl implements OcrTakePhotoPresenter, CameraController.CameraCallback {
    public final OcrPageView page;
    public long verifyBeginTime;
    public IDTBaseOCRUICallBack uiCallBack;
    public OcrActivity activity;
    public CameraController cameraController;
    public OcrCallback ocrCallback;

    public OcrTakePhotoPresenterImpl(OcrPageView page) { this.page = page; }

    @Override
    public void onPictureTaken(Bitmap bitmap, String path) {
        page.finishTakePhotoPage();
        page.onPhotoTakenCompleted(bitmap, null, path);
    }
}
