/*
 * Shows a centered agreement dialog whose message turns two bracketed agreement titles into
 * clickable, colored spans, above exit and agree buttons. Back press and outside taps cannot close
 * it. onCreate inflates the layout and binds its three text views into PrivacyDialogBinding. It
 * then sizes the window, builds the styled message and attaches DismissClickListener instances
 * with modes 0 and 1 to the buttons. The spans and the button listeners each receive this dialog.
 */
package app.customer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.AgreementCheckSupplier;
import com.lantelio.app.b.MyApplication;
import app.binding.PrivacyDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import com.lantelio.app.b.R;

public final class LoginAgreementDialog extends Dialog {
    public PrivacyDialogBinding binding;
    public final Context context;
    public AgreementCheckSupplier listener;

    public LoginAgreementDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // With the next call, back press and taps outside the window do not close the dialog, so
        // it stays until code such as a button listener dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this.context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_login_agreement, null, false);
        // viewId is updated before each lookup, so if a view is missing, the exception at the end
        // names the first one not found. Any missing view skips straight to that throw.
        int viewId = R.id.tv_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
        if (textView != null) {
            viewId = R.id.tv_confirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_confirm);
            if (textView2 != null) {
                viewId = R.id.tv_content;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_content);
                if (textView3 != null) {
                    this.binding = new PrivacyDialogBinding((LinearLayout) inflate, textView, textView2, textView3);
                    setContentView((LinearLayout) inflate);
                    Window window = getWindow();
                    if (window != null) {
                        // Width is the screen width minus a 20dp margin on each side, rounded. At
                        // density 3.0 the margin is 20*3+0.5 = 60.5, which becomes 60 px, so a
                        // 1080 px screen gives 960 px. The height wraps the content.
                        window.setLayout(context.getResources().getDisplayMetrics().widthPixels - (((int) ((MyApplication.instance().getResources().getDisplayMetrics().density * 20.0f) + 0.5f)) * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Dims the activity behind to 75%, and clears the window's default
                        // background so only the inflated layout is drawn.
                        window.setDimAmount(0.75f);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.getAttributes().gravity = Gravity.CENTER;
                    }
                    PrivacyDialogBinding dialogBinding = this.binding;
                    if (dialogBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView messageView = dialogBinding.messageText;
                    String message = "我已阅读并同意《星辰汇商家版用户服务协议》、《星辰汇商家版隐私政策》，未注册的手机号验证后将自动注册账号";
                    // The spans cover each bracketed title, brackets included: 14 and 12 are the
                    // character lengths of the first and second titles, so any edit to the message
                    // text must keep those lengths in step.
                    int userAgreementStart = message.indexOf("《星辰汇商家版用户服务协议》");
                    int privacyPolicyStart = message.indexOf("《星辰汇商家版隐私政策》");
                    int privacyPolicyEnd = privacyPolicyStart + 12;
                    SpannableString spannableString = new SpannableString(message);
                    AgreementSpan userAgreementSpan = new AgreementSpan(this, 0);
                    AgreementSpan privacyPolicySpan = new AgreementSpan(this, 1);
                    int parseColor = Color.parseColor("#0277ff");
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge is not styled.
                    spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementStart + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A ForegroundColorSpan over each of the same ranges colors the titles with
                    // the parsed color.
                    spannableString.setSpan(new ForegroundColorSpan(parseColor), userAgreementStart, userAgreementStart + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(parseColor), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageView.setText(spannableString);
                    // LinkMovementMethod lets taps reach the clickable spans in the text, and the
                    // transparent highlight stops the tapped title from being shaded while
                    // pressed.
                    messageView.setMovementMethod(LinkMovementMethod.getInstance());
                    messageView.setHighlightColor(Color.TRANSPARENT);
                    PrivacyDialogBinding dialogBinding2 = this.binding;
                    if (dialogBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Mode 0 is wired to the exit button and mode 1 to the agree button, and each
                    // listener is given this dialog.
                    dialogBinding2.exitButton.setOnClickListener(new DismissClickListener(this, 0));
                    PrivacyDialogBinding dialogBinding3 = this.binding;
                    if (dialogBinding3 != null) {
                        dialogBinding3.agreeButton.setOnClickListener(new DismissClickListener(this, 1));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // This line is reached only when one of the three views is missing. getResourceName turns
        // viewId into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
