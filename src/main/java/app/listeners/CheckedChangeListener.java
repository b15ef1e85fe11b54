package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lantelio.app.b.ui.activity.CancelAccountActivity;
import com.lantelio.app.b.ui.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityCancelAccountBinding;

/**
 * The mode fixes how target is cast: 0 a CancelAccountActivity, 1 a LoginActivity; other modes
 * do nothing. A mismatched pair throws ClassCastException on the first change.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                ActivityCancelAccountBinding binding = ((CancelAccountActivity) callback).binding;
                // The action button follows the checkbox, so it can only be pressed while the box
                // is checked.
                if (binding != null) {
                    binding.actionButton.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                ((LoginActivity) callback).updateLoginButtonState();
                return;
            default:
                // Chip forwarded here to its own private listener; nothing in the app uses it.
                return;
        }
    }
}
