// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

/** Verification kit stand-in: the photo-required overlay's confirm takes the photo again. */
public class RequiredClickListener implements IDTUICallBack.MessageBoxCallBack {
    public final OCRContentFragment fragment;

    public RequiredClickListener(OCRContentFragment fragment) { this.fragment = fragment; }

    @Override
    public void onOK() { new PhotoClickListener(fragment).onPhotoClick(); }

    @Override
    public void onCancel() { }
}
