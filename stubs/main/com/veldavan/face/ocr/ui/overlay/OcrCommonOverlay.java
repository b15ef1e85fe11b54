// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.veldavan.face.ui.overlay.CommAlertOverlay;

/** Verification kit stand-in: the OCR pages' message box; one button or two. */
public class OcrCommonOverlay extends CommAlertOverlay {
    public OcrCommonOverlay(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setButtonType(boolean twoButtons) { cancelView.setVisibility(twoButtons ? View.VISIBLE : View.GONE); }

    public void setTitleText(String text, boolean custom) { titleView.setText(text); }

    public void setMessageText(String text, boolean custom) { messageView.setText(text); }

    public void setCancelText(String text, boolean custom) { cancelView.setText(text); }

    public void setConfirmText(String text, boolean custom) { confirmView.setText(text); }
}
