// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package daltania;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.veldavan.face.nfc.ui.NfcReadActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

/** Verification kit stand-in: the NFC page's alert buttons; both close it, confirm opens the NFC settings. */
public class NfcAlertListener implements CommAlertOverlay.CommAlertOverlayListener {
    public final NfcReadActivity activity;

    public NfcAlertListener(NfcReadActivity activity) { this.activity = activity; }

    @Override
    public void onCancel() {
        activity.alertOverlay.setVisibility(View.GONE);
        activity.resetForRetry();
    }

    @Override
    public void onConfirm() {
        onCancel();
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
