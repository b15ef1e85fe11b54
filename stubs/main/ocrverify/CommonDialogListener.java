// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrverify;

import android.view.View;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

/** Verification kit stand-in: the common dialog's buttons close it and tell the caller's callback. */
public class CommonDialogListener implements CommAlertOverlay.CommAlertOverlayListener {
    public final View overlay;
    public final IDTUICallBack.MessageBoxCallBack callback;

    public CommonDialogListener(View overlay, IDTUICallBack.MessageBoxCallBack callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        overlay.setVisibility(View.GONE);
        if (callback != null) callback.onOK();
    }

    @Override
    public void onCancel() {
        overlay.setVisibility(View.GONE);
        if (callback != null) callback.onCancel();
    }
}
