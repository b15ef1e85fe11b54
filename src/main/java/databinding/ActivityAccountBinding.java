/*
 * Immutable holder for the account screen's views: the constructor takes each view once and the
 * fields are final, so the binding keeps the same views for its whole life.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of the account screen: face-verify, cancel-account and change-phone rows, and the status text. */
public final class ActivityAccountBinding {
    public final LinearLayout root;
    public final RelativeLayout faceVerifyRow;
    public final RelativeLayout cancelAccountRow;
    public final RelativeLayout changePhoneRow;
    public final TextView certifyStatusText;

    /**
     * The arguments follow the field order; the three rows are all RelativeLayouts, so swapping
     * two of them compiles but wires the wrong row.
     */
    public ActivityAccountBinding(LinearLayout root, RelativeLayout faceVerifyRow, RelativeLayout cancelAccountRow, RelativeLayout changePhoneRow, TextView certifyStatusText) {
        this.root = root;
        this.faceVerifyRow = faceVerifyRow;
        this.cancelAccountRow = cancelAccountRow;
        this.changePhoneRow = changePhoneRow;
        this.certifyStatusText = certifyStatusText;
    }
}
