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

/**
 * Views are bound in the constructor, so a layout missing any required view fails at construction
 * rather than in onCreate.
 */
public final class ActionDialog extends Dialog {

    public final ActionDialogBinding binding;

    public final Context context;
    public final boolean dismissOnFirstAction;
    public final boolean dismissOnSecondAction;
    public Function1 listener;

    public ActionDialog(Context context) {
        super(context, 2131952377);
        this.context = context;
        this.dismissOnFirstAction = true;
        this.dismissOnSecondAction = true;
        View inflate = LayoutInflater.from(context).inflate(2131493065, null, false);
        // missingId follows the ID being looked up, so the exception names the first missing view. The
        // scroll view and LinearLayout are only checked for presence and are not kept.
        int missingId = 2131296376;
        ButtonComponent buttonComponent = (ButtonComponent) ViewBindings.findChildViewById(inflate, 2131296376);
        if (buttonComponent != null) {
            missingId = 2131296377;
            ButtonComponent buttonComponent2 = (ButtonComponent) ViewBindings.findChildViewById(inflate, 2131296377);
            if (buttonComponent2 != null) {
                missingId = 2131296430;
                if (((MaxHeightScrollView) ViewBindings.findChildViewById(inflate, 2131296430)) != null) {
                    missingId = 2131296659;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131296659)) != null) {
                        missingId = 2131297047;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297047);
                        if (textView != null) {
                            missingId = 2131297081;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297081);
                            if (textView2 != null) {
                                this.binding = new ActionDialogBinding((LinearLayout) inflate, buttonComponent, buttonComponent2, textView, textView2);
                                // Back press and outside touches do not dismiss, so only the
                                // buttons do.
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
        // The root comes from the binding built in the constructor.
        setContentView(dialogBinding.rootView);
        Window window = getWindow();
        if (window != null) {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            // The fixed width is 300 dp rounded to pixels, e.g. density 2.75 gives 825 + 0.5,
            // truncated to 825 px. The height wraps the content and the dialog is centered.
            window.setLayout((int) ((300 * context.getResources().getDisplayMetrics().density) + 0.5f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().gravity = Gravity.CENTER;
        }
        dialogBinding.cancelButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        dialogBinding.confirmButton.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

}
