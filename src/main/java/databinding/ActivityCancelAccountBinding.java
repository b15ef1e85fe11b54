/*
 * Final fields set once in the constructor keep the cancel-account screen's views fixed for the
 * binding's life.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the cancel-account screen: agreement box, agreement link and submit. */
public final class ActivityCancelAccountBinding {
    public final LinearLayout root;
    public final CheckBox agreeBox;
    public final TextView agreementLink;
    public final TextView actionButton;

    /**
     * agreementLink and actionButton are both TextViews, so passing them in the wrong order
     * compiles silently.
     */
    public ActivityCancelAccountBinding(LinearLayout root, CheckBox agreeBox, TextView agreementLink, TextView actionButton) {
        this.root = root;
        this.agreeBox = agreeBox;
        this.agreementLink = agreementLink;
        this.actionButton = actionButton;
    }
}
