// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import android.view.View;

/** Verification kit stand-in: the page's next button. */
public interface OcrBottomBtnView {
    void setOnClickListener(View.OnClickListener listener);
}
