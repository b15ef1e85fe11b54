/*
 * A clickable text span whose mode, fixed at construction, decides both what a tap does and how
 * the text is drawn, with target cast to a different type in each mode. As with any ClickableSpan,
 * onClick fires only when the span sits in a TextView that uses a link movement method.
 */
package app.customer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldavan.face.nfc.ui.NfcReadActivity;
import com.lantelio.app.b.ui.activity.SplashActivity;
import com.lantelio.app.b.ui.activity.WebActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 opens the privacy agreement page; target must be a PrivacyDialog whose context is a
 * SplashActivity, or the cast throws. Other modes make NfcReadActivity's guideView visible, if guideView is
 * set.
 */
public final class LinkSpan extends ClickableSpan {
    public final int mode;
    public final Object target;

    public LinkSpan(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                WebActivity.openUrl((SplashActivity)((PrivacyDialog)target).context, "https://www.sampleapp.example/client/#/agreement/privacy-agreement");
                break;
            default:
                // Any target other than an NfcReadActivity makes this cast throw, and a null
                // guideView turns the tap into a no-op.
                View hiddenView = ((NfcReadActivity)target).guideView;
                if (hiddenView != null) {
                    hiddenView.setVisibility(View.VISIBLE);
                    break;
                }
                break;
        }
    }

    @Override // android.text.style.ClickableSpan
    public void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                // This runs after super, so the link color that super applies stays while the
                // underline it adds is removed. Other modes keep the underline.
                textPaint.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(textPaint);
                break;
        }
    }
}
