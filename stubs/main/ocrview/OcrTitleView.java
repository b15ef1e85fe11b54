// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import android.view.View;

/** Verification kit stand-in: the page's title bar (its listener gets the close tap). */
public interface OcrTitleView {
    void setOnClickListener(View.OnClickListener listener);
}
