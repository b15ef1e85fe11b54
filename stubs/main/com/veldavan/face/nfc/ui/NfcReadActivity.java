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
    public Handler handler;
    public NfcReadStatusDialog statusDialog;
    public String docType;
    public String mode = "auto";
    /** Time of the last read tap, ms. */
    public long readClickTime;
    public NfcAdapter nfcAdapter;
    public DelayedTask waitTimeoutTask;
    public CommAlertOverlay alertOverlay;
    public View readButton;
    public View backButton;
    /** Reads allowed before the timeout says "out of limit". */
    public int readLimit = 3;
    /** Wait for a card, ms. */
    public long cardWaitTime = 30000;
    public Tag pendingTag;
    public boolean readerModeOn;
    public View guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtf_nfc_read);
        handler = new Handler(Looper.getMainLooper());
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        docType = getIntent().getStringExtra("docType");
        if (getIntent().hasExtra("mode")) mode = getIntent().getStringExtra("mode");
        readButton = findViewById(R.id.dtf_nfc_read_btn);
        readButton.setOnClickListener(new NfcReadClickListener(this, 0));
        backButton = findViewById(R.id.dtf_nfc_back_btn);
        backButton.setOnClickListener(new NfcReadClickListener(this, 1));
        guideView = findViewById(R.id.dtf_nfc_guide);
        guideView.setOnClickListener(new NfcReadClickListener(this, 2));
    }

    /** Ends the page with a result code. */
    public void finishWithCode(String code) {
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }

    /** Reads the document on the tag. */
    public static void readTag(NfcReadActivity activity, Tag tag) {
        NfcResultListener listener = new NfcResultListener(activity);
        if ("eID".equals(activity.docType)) {
            EidCardReader reader = EidCardReader.getInstance();
            reader.listener = listener;
            reader.readNfcTag(tag);
        } else {
            NfcDocReader.read(tag, listener);
        }
    }

    /** Closes the status dialog a moment after the read ended. */
    public void dismissStatusDialogLater(int code, boolean success) {
        handler.postDelayed(new DialogDismissTask(this, success, code), 1500L);
    }

    /** Listens for a tag. */
    public void listenForTag() {
        if (nfcAdapter != null) {
            nfcAdapter.enableReaderMode(this, new NfcTagCallback(this),
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
            readerModeOn = true;
        }
    }

    public NfcReadStatusDialog findStatusDialog() { return findViewById(R.id.dtf_nfc_status); }

    /** The page's alert box. */
    public CommAlertOverlay getAlertOverlay() {
        if (alertOverlay == null) {
            alertOverlay = findViewById(R.id.nfc_alert_overlay);
            alertOverlay.setCommAlertOverlayListener(new NfcAlertListener(this));
        }
        return alertOverlay;
    }

    /** Ready for another read after a failure. */
    public void resetForRetry() {
        pendingTag = null;
        readButton.setEnabled(true);
        backButton.setEnabled(true);
    }
}
