package app.customer;

import android.view.View;

import app.listeners.AgreementCheckSupplier;

/**
 * Kind 0 only closes the dialog. Any other kind closes it first and then calls invoke, so the
 * callback runs after the dialog is gone. A null listener just closes.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyDialog2 dialog;

    public DismissClickListener(PrivacyDialog2 privacyDialog2, int i) {
        this.kind = i;
        this.dialog = privacyDialog2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PrivacyDialog2 privacyDialog2 = this.dialog;
        switch (i) {
            case 0:
                privacyDialog2.dismiss();
                return;
            default:
                privacyDialog2.dismiss();
                AgreementCheckSupplier agreementCheckSupplier = privacyDialog2.listener;
                if (agreementCheckSupplier != null) {
                    agreementCheckSupplier.invoke();
                    return;
                }
                return;
        }
    }
}
