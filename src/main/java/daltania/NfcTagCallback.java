/*
 * Receives tags while NFC reader mode is on and always stores the latest one in pendingTag. It
 * reads the tag at once only while the status dialog is visible; otherwise the next read click
 * picks it up.
 */
package daltania;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.view.View;

import com.veldavan.face.nfc.ui.NfcReadActivity;

public final class NfcTagCallback implements NfcAdapter.ReaderCallback {
    public final NfcReadActivity activity;

    public NfcTagCallback(NfcReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        NfcReadActivity nfcReadActivity = this.activity;
        nfcReadActivity.pendingTag = tag;
        View statusDialog = nfcReadActivity.statusDialog;
        if (statusDialog != null && statusDialog.getVisibility() == View.VISIBLE) {
            NfcReadActivity.readTag(nfcReadActivity, tag);
        }
    }
}
