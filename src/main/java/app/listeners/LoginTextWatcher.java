/*
 * Keeps the login screen's buttons in step with its text fields. Type 0 watches the phone field
 * and enables the send-code button only for a valid number while no countdown timer is set. Any
 * other type only asks the activity to recompute the login button. All work happens in
 * afterTextChanged.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.lantelio.app.b.ui.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.login.LoginBinding;
import app.validation.PhoneValidator;

public final class LoginTextWatcher implements TextWatcher {
    public final int type;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    private final void beforePhoneChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeCodeChanged(int start, int count, int after, CharSequence text) {}

    private final void onPhoneChanged(int start, int count, int after, CharSequence text) {}

    private final void onCodeChanged(int start, int count, int after, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        LoginActivity loginActivity = this.activity;
        switch (this.type) {
            case 0:
                // Trimmed and validated the same way as the click handler does, so the button is
                // enabled exactly for numbers that a send-code click would accept.
                String phone = StringsKt.trim(String.valueOf(editable)).toString();
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button sendCodeButton = loginBinding.sendCodeButton;
                boolean enabled = PhoneValidator.isPhoneNumber(phone);
                // A countdown overrides validity: while countDownTimer is non-null, even a valid
                // number leaves the button disabled.
                if (loginActivity.countDownTimer != null) {
                    enabled = false;
                }
                sendCodeButton.setEnabled(enabled);
                // The login button's state is recomputed after every phone edit as well as after
                // edits in the other field.
                loginActivity.updateLoginButtonState();
                break;
            default:
                loginActivity.updateLoginButtonState();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
