// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.nfc.ui;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.veldavan.face.R;
import com.veldavan.face.nfc.ui.dialog.NfcReadStatusDialog;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veltefen.idocr.eid.EidCardReader;
import com.veltefen.idocr.sdk.NfcDocReader;

import app.i18n.DelayedTask;
import daltania.DialogDismissTask;
import daltania.NfcAlertListener;
import daltania.NfcReadClickListener;
import daltania.NfcResultListener;
import daltania.NfcTagCallback;

/**
 * Verification kit stand-in: the NFC document read page. Extras: "docType" ("eID" reads with the eID reader,
 * anything else with the document reader), "mode" ("manual" or not). Its result carries "code".
 */
public class NfcReadActivity extends Activity {
    public Handler a0;
    public NfcReadStatusDialog b0;
    public String f0;
    public String g0 = "auto";
    /** Time of the last read tap, ms. */
    public long h0;
    public NfcAdapter i0;
    public DelayedTask j0;
    public CommAlertOverlay k0;
    public View l0;
    public View m0;
    /** Reads allowed before the timeout says "out of limit". */
    public int n0 = 3;
    /** Wait for a card, ms. */
    public long o0 = 30000;
    public Tag s0;
    public boolean t0;
    public View u0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtf_nfc_read);
        a0 = new Handler(Looper.getMainLooper());
        i0 = NfcAdapter.getDefaultAdapter(this);
        f0 = getIntent().getStringExtra("docType");
        if (getIntent().hasExtra("mode")) g0 = getIntent().getStringExtra("mode");
        l0 = findViewById(R.id.dtf_nfc_read_btn);
        l0.setOnClickListener(new NfcReadClickListener(this, 0));
        m0 = findViewById(R.id.dtf_nfc_back_btn);
        m0.setOnClickListener(new NfcReadClickListener(this, 1));
        u0 = findViewById(R.id.dtf_nfc_guide);
        u0.setOnClickListener(new NfcReadClickListener(this, 2));
    }

    /** Ends the page with a result code. */
    public void h(String code) {
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }

    /** Reads the document on the tag. */
    public static void i(NfcReadActivity activity, Tag tag) {
        NfcResultListener listener = new NfcResultListener(activity);
        if ("eID".equals(activity.f0)) {
            EidCardReader reader = EidCardReader.getInstance();
            reader.listener = listener;
            reader.readNfcTag(tag);
        } else {
            NfcDocReader.read(tag, listener);
        }
    }

    /** Closes the status dialog a moment after the read ended. */
    public void j(int code, boolean success) {
        a0.postDelayed(new DialogDismissTask(this, success, code), 1500L);
    }

    /** Listens for a tag. */
    public void k() {
        if (i0 != null) {
            i0.enableReaderMode(this, new NfcTagCallback(this),
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
            t0 = true;
        }
    }

    public NfcReadStatusDialog l() { return findViewById(R.id.dtf_nfc_status); }

    /** The page's alert box. */
    public CommAlertOverlay m() {
        if (k0 == null) {
            k0 = findViewById(R.id.nfc_alert_overlay);
            k0.setCommAlertOverlayListener(new NfcAlertListener(this));
        }
        return k0;
    }

    /** Ready for another read after a failure. */
    public void n() {
        s0 = null;
        l0.setEnabled(true);
        m0.setEnabled(true);
    }
}
