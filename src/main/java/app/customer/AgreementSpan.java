/*
 * Turns a range of agreement text into a tappable link that opens a web page through WebActivity.
 * It keeps the link color that ClickableSpan applies but drops the underline. The span holds the
 * dialog itself and reads its context only when the text is tapped.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lantelio.app.b.ui.activity.WebActivity;

/**
 * Clickable link inside LoginAgreementDialog text. Kind 0 opens the user agreement page and any other
 * kind the privacy agreement page, both through WebActivity.openUrl with the dialog's context.
 */
public final class AgreementSpan extends ClickableSpan {
    public final int kind;
    public final LoginAgreementDialog dialog;

    public AgreementSpan(LoginAgreementDialog agreementDialog, int kind) {
        this.kind = kind;
        this.dialog = agreementDialog;
    }

    /**
     * Each branch checks the view for null before navigating, so a null widget throws and no page
     * opens.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LoginAgreementDialog agreementDialog = this.dialog;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                WebActivity.openUrl(agreementDialog.context, "https://www.portal.example/client/#/agreement/user-agreement");
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                WebActivity.openUrl(agreementDialog.context, "https://www.portal.example/client/#/agreement/privacy-agreement");
                return;
        }
    }

    /**
     * Both branches do the same work. super.updateDrawState applies ClickableSpan's link styling
     * first, which turns the underline on. The underline is switched off only after that, because
     * calling setUnderlineText before super would be overwritten.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
