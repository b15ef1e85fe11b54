/*
 * Final holder for the cancel-account confirm dialog's views: an input field, the cancel and
 * confirm texts and a hint text.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the cancel-account confirm dialog. */
public final class DialogCancelAccountBinding {
    public final LinearLayout root;
    public final EditText input;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView hintText;

    /**
     * The three TextView arguments share a type, so the compiler does not check their order.
     */
    public DialogCancelAccountBinding(LinearLayout root, EditText input, TextView cancelText, TextView confirmText, TextView hintText) {
        this.root = root;
        this.input = input;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hintText = hintText;
    }
}
