/*
 * Builds one of two non-cancelable dialogs, chosen by which constructor set type: an
 * account-cancellation prompt with a text field, or a privacy-agreement notice with a tappable
 * link. Views are inflated and bound only in onCreate, so binding stays null until the dialog is
 * first shown, and the click listeners that read it depend on that order. Both branches size the
 * window to the screen width minus side margins, dim what lies behind and center it. They then
 * attach CancelAccountDialogClickListener to the prompt, and DialogButtonListener plus a LinkSpan
 * to the notice.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.BaseActivity;

import databinding.DialogCancelAccountBinding;

import kotlin.jvm.functions.Function0;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.SplashActivity;

import databinding.PrivacyLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;
import com.lantelio.app.b.R;

/**
 * Non-cancelable centered dialog. binding holds a DialogCancelAccountBinding for type 0 and a
 * PrivacyLayoutBinding for type 1, and listeners cast it accordingly.
 */
public final class PrivacyDialog extends Dialog {

    /**
     * Typed as Object because each type holds a different binding class; it is null until onCreate
     * runs.
     */
    public Object binding;

    // 0: account cancellation confirmation, 1: privacy agreement
    public final int type;
    public final Context context;
    /**
     * Run by CancelAccountDialogClickListener once the typed phrase matches; if it is null, the
     * dialog only closes.
     */
    public Function0 listener;

    @Override
    public final void onCreate(Bundle bundle) {
        // The constructors only ever set 0 or 1, so the default branch serves type 1.
        switch (type) {
            case 0:
                super.onCreate(bundle);
                // Inflated without a parent, so the root's layout params from the layout are not
                // applied; the window size set below governs the width instead.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_cancel_account, null, false);
                // missingId follows the ID being looked up, so the exception at the end names the first
                // missing view.
                int missingId = R.id.et_confirm_phrase;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_confirm_phrase);
                if (editText != null) {
                    missingId = R.id.tv_cancel;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
                    if (textView != null) {
                        missingId = R.id.tv_confirm;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_confirm);
                        if (textView2 != null) {
                            missingId = R.id.tv_content;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_content);
                            if (textView3 != null) {
                                this.binding = new DialogCancelAccountBinding((LinearLayout) inflate, editText, textView, textView2, textView3);
                                setContentView((LinearLayout) inflate);
                                Window window = getWindow();
                                if (window != null) {
                                    // The screen width comes from this.context, while the margin
                                    // density comes from the application's resources.
                                    int widthPixels = this.context.getResources().getDisplayMetrics().widthPixels;
                                    // Width is the screen width minus 20 dp on each side, rounded.
                                    // Example: 1080 px at density 3 gives 1080 - 2*60 = 960. A
                                    // height wraps the content.
                                    window.setLayout(widthPixels - ((int) (MyApplication.instance().getResources().getDisplayMetrics().density * 20.0f + 0.5f)) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Darkens what lies behind the window; 0 would leave it
                                    // undimmed and 1 fully dark.
                                    window.setDimAmount(0.75f);
                                    // A transparent window background lets only the inflated
                                    // layout's own background show, so the side margins stay
                                    // clear.
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                    attributes.gravity = Gravity.CENTER;
                                }
                                String hint = "请依次输入“本人确认注销星桥云商家版账号”后点击注销账号按钮";
                                // indexOf gives the phrase's first position; the hint must contain
                                // the phrase, because -1 would make setSpan throw
                                // IndexOutOfBoundsException.
                                int phraseStart = hint.indexOf("本人确认注销星桥云商家版账号");
                                SpannableString spannableString = new SpannableString(hint);
                                // 14 is the length of the confirmation phrase, so the blue span
                                // covers exactly that phrase, and both must change together.
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0277FF")), phraseStart, phraseStart + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // binding was assigned just above, so this check and the later
                                // ones pass; each re-reads the field before using it.
                                DialogCancelAccountBinding cancelBinding = (DialogCancelAccountBinding) this.binding;
                                if (cancelBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                cancelBinding.hintText.setText(spannableString);
                                // Cancel only dismisses, while confirm checks the typed phrase in
                                // CancelAccountDialogClickListener.
                                DialogCancelAccountBinding cancelBinding2 = (DialogCancelAccountBinding) this.binding;
                                if (cancelBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                cancelBinding2.cancelText.setOnClickListener(new CancelAccountDialogClickListener(this, 0));
                                DialogCancelAccountBinding cancelBinding3 = (DialogCancelAccountBinding) this.binding;
                                if (cancelBinding3 != null) {
                                    cancelBinding3.confirmText.setOnClickListener(new CancelAccountDialogClickListener(this, 1));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null; missingId then names
                // the first missing view.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                super.onCreate(bundle);
                // The cast holds because the type 1 constructor takes a SplashActivity; its
                // resources also supply the screen width below.
                BaseActivity splashActivity = (SplashActivity) this.context;
                View inflate2 = LayoutInflater.from(splashActivity).inflate(R.layout.dialog_privacy, null, false);
                // missingId2 tracks the lookups the same way missingId does in the type 0 branch.
                int missingId2 = R.id.tv_cancel;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_cancel);
                if (textView4 != null) {
                    missingId2 = R.id.tv_confirm;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_confirm);
                    if (textView5 != null) {
                        missingId2 = R.id.tv_content;
                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_content);
                        if (textView6 != null) {
                            this.binding = new PrivacyLayoutBinding((LinearLayout) inflate2, textView4, textView5, textView6);
                            setContentView((LinearLayout) inflate2);
                            Window window2 = getWindow();
                            if (window2 != null) {
                                int widthPixels2 = splashActivity.getResources().getDisplayMetrics().widthPixels;
                                // Same margin formula as type 0; for example, a 720 px screen at
                                // density 2 gives 720 - 2*40 = 640 px.
                                window2.setLayout(widthPixels2 - ((int) (MyApplication.instance().getResources().getDisplayMetrics().density * 20.0f + 0.5f)) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                                window2.setDimAmount(0.75f);
                                window2.setBackgroundDrawableResource(android.R.color.transparent);
                                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                                attributes2.gravity = Gravity.CENTER;
                            }
                            String linkText = "《隐私协议》";
                            String content = "欢迎使用星桥云商家版APP！为保障你的信息安全与合法权益，我们将严格按照隐私协议保护你的个人信息。\n\n协议主要说明：我们仅收集必要的设备、使用数据用于优化服务，绝不会泄露、出售你的信息给第三方；你可随时在设置中查看或管理信息权限。点击《隐私协议》查看协议全文。\n\n点击同意按钮即视为同意协议，可继续使用 APP 全部功能，不同意将无法使用并退出 APP。";
                            // indexOf gives the first occurrence of linkText, and both spans run
                            // from there for linkText.length() characters; if linkText were
                            // missing, the -1 start would make setSpan throw.
                            int linkStart = content.indexOf(linkText);
                            SpannableString spannableString2 = new SpannableString(content);
                            // The LinkSpan handles taps and the ForegroundColorSpan colors them,
                            // and both cover the same range.
                            spannableString2.setSpan(new LinkSpan(0, this), linkStart, linkText.length() + linkStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0277FF")), linkStart, linkText.length() + linkStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            PrivacyLayoutBinding privacyLayoutBinding = (PrivacyLayoutBinding) this.binding;
                            if (privacyLayoutBinding != null) {
                                privacyLayoutBinding.contentText.setText(spannableString2);
                                PrivacyLayoutBinding privacyLayoutBinding2 = (PrivacyLayoutBinding) this.binding;
                                if (privacyLayoutBinding2 != null) {
                                    // Without LinkMovementMethod the TextView does not pass taps
                                    // to the LinkSpan, so the link would not respond.
                                    privacyLayoutBinding2.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                                    PrivacyLayoutBinding privacyLayoutBinding3 = (PrivacyLayoutBinding) this.binding;
                                    if (privacyLayoutBinding3 != null) {
                                        // A transparent highlight hides the colored block the
                                        // TextView otherwise draws over a pressed link.
                                        privacyLayoutBinding3.contentText.setHighlightColor(Color.TRANSPARENT);
                                        PrivacyLayoutBinding privacyLayoutBinding4 = (PrivacyLayoutBinding) this.binding;
                                        if (privacyLayoutBinding4 != null) {
                                            // DialogButtonListener type 1 (store consent, go on)
                                            // goes on the agree button and type 0 (exit) on the
                                            // disagree button.
                                            privacyLayoutBinding4.agreeButton.setOnClickListener(new DialogButtonListener(this, 1));
                                            PrivacyLayoutBinding privacyLayoutBinding5 = (PrivacyLayoutBinding) this.binding;
                                            if (privacyLayoutBinding5 != null) {
                                                privacyLayoutBinding5.disagreeButton.setOnClickListener(new DialogButtonListener(this, 0));
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
                // As in type 0, this is reached only when a lookup returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
        }
    }

    /**
     * Builds the account-cancellation variant, leaving the view lookups to onCreate. Both
     * constructors turn off back-press and outside-touch cancel, so only the buttons close the
     * dialog.
     */
    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.type = 0;
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the privacy variant; onCreate relies on the context being a SplashActivity.
     */
    public PrivacyDialog(SplashActivity splashActivity) {
        super(splashActivity, R.style.DialogTheme);
        this.type = 1;
        this.context = splashActivity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
