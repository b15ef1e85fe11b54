/*
 * Lets login code either tick the agreement box or get an agreement dialog through a single
 * Function0, depending on the type chosen at construction.
 */
package app.listeners;

import android.widget.CheckBox;

import com.lantelio.app.b.ui.activity.LoginActivity;

import app.customer.LoginAgreementDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.login.LoginBinding;

/**
 * Supplier for the login screen. Type 0 ticks the agreement box and returns Unit. Any other type
 * builds a new LoginAgreementDialog for the activity.
 */
public final class AgreementCheckSupplier implements Function0 {
    public final int type;
    public final LoginActivity activity;

    public AgreementCheckSupplier(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        switch (this.type) {
            case 0:
                // Reading the binding before the activity has set it throws, instead of silently
                // skipping the tick.
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding != null) {
                    loginBinding.agreementCheckBox.setChecked(true);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Builds a new dialog on each call instead of reusing one.
                return new LoginAgreementDialog(loginActivity);
        }
    }
}
