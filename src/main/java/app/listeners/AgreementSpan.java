/*
 * Makes a piece of login-screen text clickable. Type 0 opens the user agreement page in
 * WebActivity, and any other type opens the privacy agreement page. Both types keep
 * ClickableSpan's link colour but drop the underline.
 */
package app.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lantelio.app.b.ui.activity.LoginActivity;
import com.lantelio.app.b.ui.activity.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementSpan extends ClickableSpan {
    public final int type;
    public final LoginActivity activity;

    public AgreementSpan(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.type) {
            case 0:
                // Kotlin's parameter check throws if the widget is null, before any page is
                // opened.
                Intrinsics.checkNotNullParameter(view, "widget");
                WebActivity.openUrl(loginActivity, "https://www.vendor.example/client/#/agreement/user-agreement");
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                WebActivity.openUrl(loginActivity, "https://www.vendor.example/client/#/agreement/privacy-agreement");
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // The superclass call first applies the link colour and underline. Turning the
                // underline off afterwards leaves only the colour.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                break;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                break;
        }
    }
}
