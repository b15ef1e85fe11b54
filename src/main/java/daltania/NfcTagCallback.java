package daltania;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.view.View;

import com.veldavan.face.nfc.ui.NfcReadActivity;

public final class NfcTagCallback implements NfcAdapter.ReaderCallback {
    public final NfcReadActivity activity;

    public NfcTagCallback(NfcReadActivity nfcReadActivity) {
        this.activity = nfcReadActivity;
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        NfcReadActivity nfcReadActivity = this.activity;
        nfcReadActivity.s0 = tag;
        View view = nfcReadActivity.b0;
        if (view != null && view.getVisibility() == 0) {
            NfcReadActivity.i(nfcReadActivity, tag);
        }
    }
}
