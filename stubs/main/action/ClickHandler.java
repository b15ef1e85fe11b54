// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package action;

import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ocr.ui.widget.OCRBottomBtnView;
import com.veldavan.face.ocr.ui.widget.OCRTitleView;
import com.veldavan.face.R;

/** Verification kit stand-in: the OCR widgets' taps: 7 hides the overlay, 8 the next button, 9 clears the form, 10 the title's close. */
public class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final View owner;

    public ClickHandler(int kind, View owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 7:
                owner.setVisibility(View.GONE);
                break;
            case 8: {
                View.OnClickListener l = ((OCRBottomBtnView) owner).clickListener;
                if (l != null) l.onClick(v);
                break;
            }
            case 9:
                ((TextView) owner.findViewById(R.id.dtf_info_cert_name)).setText("");
                ((TextView) owner.findViewById(R.id.dtf_info_cert_no)).setText("");
                break;
            default: {
                View.OnClickListener l = ((OCRTitleView) owner).closeClickListener;
                if (l != null) l.onClick(v);
            }
        }
    }
}
