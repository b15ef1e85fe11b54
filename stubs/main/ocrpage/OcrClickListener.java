// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import android.view.View;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

/** Verification kit stand-in: kind 0 is the title's close (Back), kind 1 the next button (one tap a second). */
public class OcrClickListener implements View.OnClickListener {
    public final OCRContentFragment fragment;
    public final int kind;

    public OcrClickListener(OCRContentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.onBackPressed();
            return;
        }
        long now = System.currentTimeMillis();
        if (fragment.lastBottomClickTime < 0 || now - fragment.lastBottomClickTime >= 1000) {
            fragment.lastBottomClickTime = now;
            fragment.onClickNext();
        }
    }
}
