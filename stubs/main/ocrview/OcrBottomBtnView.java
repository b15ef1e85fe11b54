package ocrview;

import android.view.View;

/** Verification kit stand-in: the page's next button. */
public interface OcrBottomBtnView {
    void setOnClickListener(View.OnClickListener listener);
}
