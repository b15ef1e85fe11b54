package clicks;

import android.app.Dialog;
import android.view.View;

/** A cancel button: dismisses its dialog (kinds 1 and 3 a CustomerSelectDialog, kind 2 an InputDialog). */
public final class CancelButtonListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public CancelButtonListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
