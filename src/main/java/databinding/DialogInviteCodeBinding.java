/*
 * Final holder for the invitation-code dialog's views: the cancel and confirm ButtonComponents and
 * the code input, all set once by the constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.lantelio.app.b.ui.view.ButtonComponent;

/** The views of the invitation-code dialog. */
public final class DialogInviteCodeBinding {
    public final LinearLayout root;
    public final ButtonComponent cancelButton;
    public final ButtonComponent confirmButton;
    public final EditText inviteCodeInput;

    /**
     * The two buttons share a type, so swapping them compiles.
     */
    public DialogInviteCodeBinding(LinearLayout root, ButtonComponent cancelButton, ButtonComponent confirmButton, EditText inviteCodeInput) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inviteCodeInput = inviteCodeInput;
    }
}
