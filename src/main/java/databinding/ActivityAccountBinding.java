package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of the account screen: face-verify, cancel-account and change-phone rows, and the status text. */
public final class ActivityAccountBinding {
    public final LinearLayout root;
    public final RelativeLayout firstView;
    public final RelativeLayout secondView;
    public final RelativeLayout thirdView;
    public final TextView target;

    public ActivityAccountBinding(LinearLayout root, RelativeLayout firstView, RelativeLayout secondView, RelativeLayout thirdView, TextView target) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.target = target;
    }
}
