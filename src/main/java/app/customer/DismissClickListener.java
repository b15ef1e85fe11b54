package app.customer;

import android.view.View;

import app.listeners.AgreementCheckSupplier;

/**
 * Kind 0 only closes the dialog. Any other kind closes it first and then calls invoke, so the
 * callback runs after the dialog is gone. A null listener just closes.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginAgreementDialog dialog;

    public DismissClickListener(LoginAgreementDialog agreementDialog, int kind) {
        this.kind = kind;
        this.dialog = agreementDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LoginAgreementDialog agreementDialog = this.dialog;
        switch (kind) {
            case 0:
                agreementDialog.dismiss();
                return;
            default:
                agreementDialog.dismiss();
                AgreementCheckSupplier agreementCheckSupplier = agreementDialog.listener;
                if (agreementCheckSupplier != null) {
                    agreementCheckSupplier.invoke();
                    return;
                }
                return;
        }
    }
}
