package daltania;

import android.view.View;

import com.veldavan.face.nfc.ui.NfcReadActivity;

public final class DialogDismissTask implements Runnable {
    public final NfcReadActivity activity;
    public final int errorCode;
    public final boolean success;

    public DialogDismissTask(NfcReadActivity nfcReadActivity, boolean z, int i) {
        this.activity = nfcReadActivity;
        this.success = z;
        this.errorCode = i;
    }

    @Override
    public final void run() {
        NfcReadActivity nfcReadActivity = this.activity;
        View view = nfcReadActivity.b0;
        if (view != null && view.getVisibility() == 0) {
            nfcReadActivity.b0.setVisibility(4);
            if (!this.success) {
                if (this.errorCode == -53001) {
                    if (nfcReadActivity.g0.equals("manual")) {
                        nfcReadActivity.finish();
                    } else {
                        nfcReadActivity.h("Z3005");
                    }
                } else {
                    nfcReadActivity.n();
                }
            }
        }
    }
}
