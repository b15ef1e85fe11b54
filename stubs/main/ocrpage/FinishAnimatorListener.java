// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import android.animation.AnimatorListenerAdapter;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

/** Verification kit stand-in: listens to the take-photo page's slide-out; the page is closed by the runnable posted after it. */
public class FinishAnimatorListener extends AnimatorListenerAdapter {
    public final OCRContentFragment fragment;

    public FinishAnimatorListener(OCRContentFragment fragment) { this.fragment = fragment; }
}
