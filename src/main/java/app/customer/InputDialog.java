/*
 * Shows a full-width input panel anchored to the bottom of the screen, with cancel and confirm
 * buttons and a text field. The views are bound in the constructor, so inputBinding is final and
 * usable as soon as the dialog exists. onCreate only installs the root view, styles the window and
 * attaches the two click handlers. The back key and outside taps do not close it.
 */
package app.customer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lantelio.app.b.ui.view.ButtonComponent;

import app.customer.ui.MineActionHandler;
import app.listeners.ActionCallback;
import app.util.ViewUtils;
import databinding.DialogInviteCodeBinding;
import clicks.CancelButtonListener;
import com.lantelio.app.b.R;

public final class InputDialog extends Dialog {
    public final DialogInviteCodeBinding inputBinding;
    public MineActionHandler codeCallback;

    /**
     * Binding happens here rather than in onCreate. The constructor throws a NullPointerException
     * naming the first view absent from R.layout.dialog_invite_code.
     */
    public InputDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity, R.style.DialogTheme);
        View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_invite_code, null, false);
        // missingId tracks the view being looked up, so the exception names the first one missing.
        int missingId = R.id.btn_cancel;
        ButtonComponent buttonComponent = (ButtonComponent) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (buttonComponent != null) {
            missingId = R.id.btn_confirm;
            ButtonComponent buttonComponent2 = (ButtonComponent) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btn_confirm);
            if (buttonComponent2 != null) {
                missingId = R.id.et_invite_code;
                EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.et_invite_code);
                if (editText != null) {
                    this.inputBinding = new DialogInviteCodeBinding((LinearLayout) inflate, buttonComponent, buttonComponent2, editText);
                    // Runs only after every view was found. From then on, the back key and outside
                    // taps cannot cancel the dialog, so closing is left to code that calls
                    // dismiss.
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DialogInviteCodeBinding dialogBinding = this.inputBinding;
        LinearLayout linearLayout = dialogBinding.root;
        setContentView(linearLayout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // MATCH_PARENT width and Gravity.BOTTOM give a full-width panel along
            // the bottom edge. setAttributes pushes the edited width back to the window.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            // The BottomSheetAnim style supplies the window's show and hide animations.
            window.setWindowAnimations(R.style.BottomSheetAnim);
        }
        dialogBinding.cancelButton.setOnClickListener(new CancelButtonListener(2, this));
        // Confirm goes through ViewUtils.setOnClick with ActionCallback kind 1, while cancel uses
        // CancelButtonListener kind 2.
        ViewUtils.setOnClick(dialogBinding.confirmButton, new ActionCallback(1, this));
    }
}
