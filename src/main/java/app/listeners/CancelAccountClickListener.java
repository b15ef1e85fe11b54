/*
 * Handles the two clicks on the cancel-account screen, chosen by the action code given at
 * construction. Action 0 opens a fixed web page in WebActivity. Any other value shows a
 * PrivacyDialog whose confirm callback is a LaunchActionHandler in mode 0, which starts the
 * cancellation request.
 */
package app.listeners;

import android.view.View;

import com.lantelio.app.b.ui.activity.CancelAccountActivity;
import com.lantelio.app.b.ui.activity.WebActivity;

import app.customer.PrivacyDialog;

public final class CancelAccountClickListener implements View.OnClickListener {
    public final int action;
    public final CancelAccountActivity activity;

    public CancelAccountClickListener(CancelAccountActivity cancelAccountActivity, int action) {
        this.action = action;
        this.activity = cancelAccountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final CancelAccountActivity cancelAccountActivity = this.activity;
        switch (this.action) {
            case 0:
                WebActivity.openUrl(cancelAccountActivity, "https://www.vendor.example/client/#/agreement/cancel-agreement");
                return;
            default:
                PrivacyDialog privacyDialog = new PrivacyDialog(cancelAccountActivity);
                // The listener is set before show, so confirming the dialog reaches
                // LaunchActionHandler mode 0. That mode sets the view model's loading flag and
                // launches VerifyResultJob.
                privacyDialog.listener = new LaunchActionHandler(cancelAccountActivity, 0);
                privacyDialog.show();
                return;
        }
    }
}
