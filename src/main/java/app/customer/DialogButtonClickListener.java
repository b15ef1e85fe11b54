/*
 * Routes the two ActionDialog buttons. Type 0 dismisses only if dismissOnFirstAction is set. Any
 * other type first invokes the dialog's listener with the dialog, then dismisses if
 * dismissOnSecondAction is set.
 */
package app.customer;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int type;
    public final ActionDialog dialog;

    public DialogButtonClickListener(ActionDialog actionDialog, int type) {
        this.type = type;
        this.dialog = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ActionDialog actionDialog = this.dialog;
        switch (type) {
            case 0:
                if (actionDialog.dismissOnFirstAction) {
                    actionDialog.dismiss();
                    return;
                }
                return;
            default:
                Function1 selectionListener = actionDialog.listener;
                if (selectionListener != null) {
                    // Runs while the dialog is still showing, because dismissal comes after it.
                    selectionListener.invoke(actionDialog);
                }
                if (actionDialog.dismissOnSecondAction) {
                    actionDialog.dismiss();
                    return;
                }
                return;
        }
    }

}
