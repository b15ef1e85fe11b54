// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package camera;

import android.app.Activity;
import android.graphics.Bitmap;

/** Camera stand-in: no device camera; takePicture hands the caller's photo to the callback. */
public class CameraController {
    public Activity activity;
    public CameraCallback callback;

    public interface CameraCallback {
        void onPictureTaken(Bitmap bitmap, String path);
    }

    public CameraController(Activity activity) { this.activity = activity; }

    public void init(Activity activity, boolean frontCamera, boolean flash) { this.activity = activity; }

    public void setCameraCallback(CameraCallback callback) { this.callback = callback; }

    public void takePicture(Bitmap bitmap, String path) { callback.onPictureTaken(bitmap, path); }
}
