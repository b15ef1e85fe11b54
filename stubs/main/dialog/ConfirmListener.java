// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package dialog;

import android.view.View;

import com.veldavan.face.api.IDTUICallBack;

/** Verification kit stand-in: an overlay's confirm closes it and tells the callback. */
public class ConfirmListener implements View.OnClickListener {
    public final View overlay;
    public final IDTUICallBack.MessageBoxCallBack callback;

    public ConfirmListener(View overlay, IDTUICallBack.MessageBoxCallBack callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        overlay.setVisibility(View.GONE);
        if (callback != null) callback.onOK();
    }
}
