// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

import contract.PhotoClickCallback;

/** Verification kit stand-in: a tap on the photo slot or the chooser takes a photo once the camera is allowed; the link shows the photo requirements. */
public class PhotoClickListener implements PhotoClickCallback, View.OnClickListener {
    public final OCRContentFragment fragment;

    public PhotoClickListener(OCRContentFragment fragment) { this.fragment = fragment; }

    @Override
    public void onPhotoClick() {
        Activity activity = fragment.getActivity();
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            fragment.onPermissionGranted();
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onTakeRequestClick() { fragment.showRequireDialog(); }

    @Override
    public void onClick(View chooser) {
        chooser.setVisibility(View.GONE);
        onPhotoClick();
    }
}
