/*
 * Final holder for ActionDialog's views: the title and content texts and the cancel and confirm
 * ButtonComponents, all set once by the constructor and never replaced.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantelio.app.b.ui.view.ButtonComponent;

/** The views of ActionDialog's layout (dialog_action). */
public final class ActionDialogBinding {
    public final LinearLayout rootView;
    public final ButtonComponent cancelButton;
    public final ButtonComponent confirmButton;
    public final TextView contentView;
    public final TextView titleView;

    /**
     * contentView comes before titleView; both are TextViews, so swapped arguments still compile.
     */
    public ActionDialogBinding(LinearLayout rootView, ButtonComponent cancelButton, ButtonComponent confirmButton,
                               TextView contentView, TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.titleView = titleView;
    }
}
