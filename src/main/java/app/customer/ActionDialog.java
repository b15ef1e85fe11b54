/*
 * Modal two-button dialog whose views are looked up and bound once in the constructor, so a
 * missing view fails when the dialog is built rather than when it is shown. onCreate then sets the
 * bound root as content, sizes and centers the window, and wires both buttons to
 * DialogButtonClickListener. That listener reads the dismiss flags and listener on this dialog:
 * cancel only dismisses, while confirm calls listener with the dialog first and then dismisses.
 * Back presses and touches outside do not close it.
 */
package app.customer;

import layouts.ActionDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantelio.app.b.ui.view.ButtonComponent;
import com.lantelio.app.b.ui.view.MaxHeightScrollView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;
import com.lantelio.app.b.R;

public final class ActionDialog extends Dialog {

    /**
     * Built in the constructor and never replaced, so onCreate can use it without a null check.
     */
    public final ActionDialogBinding binding;

    public final Context context;
    /**
     * Both flags are final and set true in the only constructor, so each button dismisses the
     * dialog after doing its work.
     */
    public final boolean dismissOnFirstAction;
    public final boolean dismissOnSecondAction;
    /**
     * Called by the confirm button with this dialog as its argument; if it is null, confirm only
     * dismisses.
     */
    public Function1 listener;

    public ActionDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.dismissOnFirstAction = true;
        this.dismissOnSecondAction = true;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_action, null, false);
        // missingId follows the ID being looked up, so the exception names the first missing view. The
        // scroll view and LinearLayout are only checked for presence and are not kept.
        int missingId = R.id.btn_cancel;
        ButtonComponent buttonComponent = (ButtonComponent) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (buttonComponent != null) {
            missingId = R.id.btn_confirm;
            ButtonComponent buttonComponent2 = (ButtonComponent) ViewBindings.findChildViewById(inflate, R.id.btn_confirm);
            if (buttonComponent2 != null) {
                missingId = R.id.sv_content;
                if (((MaxHeightScrollView) ViewBindings.findChildViewById(inflate, R.id.sv_content)) != null) {
                    missingId = R.id.ll_buttons;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_buttons)) != null) {
                        missingId = R.id.tv_content;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_content);
                        if (textView != null) {
                            missingId = R.id.tv_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                            if (textView2 != null) {
                                this.binding = new ActionDialogBinding((LinearLayout) inflate, buttonComponent, buttonComponent2, textView, textView2);
                                // With both calls set to false, only the two buttons can close the
                                // dialog.
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionDialogBinding dialogBinding = this.binding;
        setContentView(dialogBinding.rootView);
        Window window = getWindow();
        if (window != null) {
            Context context = this.context;
            // Throws NullPointerException when the dialog is shown if it was built with a null
            // context.
            Intrinsics.checkNotNullParameter(context, "context");
            // The fixed width is 300 dp rounded to pixels, e.g. density 2.75 gives 825 + 0.5,
            // truncated to 825 px. The height wraps the content and the dialog is centered.
            window.setLayout((int) ((300 * context.getResources().getDisplayMetrics().density) + 0.5f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().gravity = Gravity.CENTER;
        }
        // DialogButtonClickListener reads type 0 as cancel and any other type as confirm.
        dialogBinding.cancelButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        dialogBinding.confirmButton.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

}
