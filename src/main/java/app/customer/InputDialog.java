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

/**
 * Views are bound in the constructor, so inputBinding is ready before show(); onCreate only
 * attaches it. Back press and outside touches do not close it.
 */
public final class InputDialog extends Dialog {
    public final DialogInviteCodeBinding inputBinding;
    public MineActionHandler codeCallback;

    public InputDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity, 2131952377);
        View inflate = LayoutInflater.from(fragmentActivity).inflate(2131492923, null, false);
        // missingId tracks the view being looked up, so the exception names the first one missing.
        int missingId = 2131296376;
        ButtonComponent buttonComponent = (ButtonComponent) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296376);
        if (buttonComponent != null) {
            missingId = 2131296377;
            ButtonComponent buttonComponent2 = (ButtonComponent) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296377);
            if (buttonComponent2 != null) {
                missingId = 2131296501;
                EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296501);
                if (editText != null) {
                    this.inputBinding = new DialogInviteCodeBinding((LinearLayout) inflate, buttonComponent, buttonComponent2, editText);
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
            window.setWindowAnimations(2131952755);
        }
        dialogBinding.cancelButton.setOnClickListener(new CancelButtonListener(2, this));
        // Confirm goes through ViewUtils.setOnClick with ActionCallback kind 1, while cancel uses
        // CancelButtonListener kind 2.
        ViewUtils.setOnClick(dialogBinding.confirmButton, new ActionCallback(1, this));
    }
}
