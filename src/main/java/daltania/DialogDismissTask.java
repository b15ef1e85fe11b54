/*
 * Hides the NFC status dialog and, after a failed read, picks what happens next. Nothing happens
 * when the dialog is null or already hidden, so running a second time does nothing. A success only
 * hides the dialog. A failure with -53001 ends the activity: with plain finish() in manual mode,
 * otherwise with Z3005. Any other failure resets the activity for another try.
 */
package daltania;

import android.view.View;

import com.veldavan.face.nfc.ui.NfcReadActivity;

public final class DialogDismissTask implements Runnable {
    public final NfcReadActivity activity;
    public final int errorCode;
    public final boolean success;

    public DialogDismissTask(NfcReadActivity activity, boolean success, int errorCode) {
        this.activity = activity;
        this.success = success;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        NfcReadActivity nfcReadActivity = this.activity;
        View statusDialog = nfcReadActivity.statusDialog;
        if (statusDialog != null && statusDialog.getVisibility() == View.VISIBLE) {
            nfcReadActivity.statusDialog.setVisibility(View.INVISIBLE);
            if (!this.success) {
                if (this.errorCode == -53001) {
                    if (nfcReadActivity.mode.equals("manual")) {
                        nfcReadActivity.finish();
                    } else {
                        nfcReadActivity.finishWithCode("Z3005");
                    }
                } else {
                    nfcReadActivity.resetForRetry();
                }
            }
        }
    }
}
