// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Verification kit stand-in: the OCR pages' loading cover with its text. */
public class OcrLoadingOverlay extends FrameLayout {
    public final TextView textView;

    public OcrLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void setLoadingText(String text) { textView.setText(text); }
}
