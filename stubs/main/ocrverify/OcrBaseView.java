// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrverify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** Verification kit stand-in: base of the OCR widgets; inflates the widget's layout into itself. */
public abstract class OcrBaseView extends FrameLayout {
    public View rootView;

    public OcrBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
    }

    public abstract int getLayoutID();
}
