// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.nfc.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Verification kit stand-in: the read status box: 0 waiting for the card, 1 reading, 2 verifying, 3 failed, 4 timed out. */
public class NfcReadStatusDialog extends FrameLayout {
    public final TextView textView;
    public int status;

    public NfcReadStatusDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void setDialogStatus(int status) { setDialogStatus(status, ""); }

    public void setDialogStatus(int status, String message) {
        this.status = status;
        textView.setText(message);
    }
}
