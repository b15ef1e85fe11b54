// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Verification kit stand-in: the photo-source chooser; a tap on it chooses the camera. */
public class OcrPhotoSourceChooseView extends FrameLayout {
    public OcrPhotoSourceChooseView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPhotoSourceChooseClickListener(View.OnClickListener listener) { setOnClickListener(listener); }
}
