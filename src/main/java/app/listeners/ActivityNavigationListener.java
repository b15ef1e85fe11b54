/*
 * Click listener that starts one of two screens from an AccountActivity: kind 0 opens the
 * phone-change screen and every other kind opens the account-cancel screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lantelio.app.b.ui.activity.AccountActivity;
import com.lantelio.app.b.ui.activity.CancelAccountActivity;
import com.lantelio.app.b.ui.activity.ChangePhoneActivity;

public final class ActivityNavigationListener implements View.OnClickListener {

    public final int kind;

    public final AccountActivity activity;

    public ActivityNavigationListener(AccountActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is unused; only kind decides the target, and each click issues a new
        // start request.
        switch (kind) {
            case 0: {
                this.activity.startActivity(new Intent(this.activity, ChangePhoneActivity.class));
                return;
            }
            default: {
                this.activity.startActivity(new Intent(this.activity, CancelAccountActivity.class));
            }
        }
    }

}
