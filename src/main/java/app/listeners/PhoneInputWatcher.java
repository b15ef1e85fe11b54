/*
 * Keeps the change-phone buttons in step with typing, as a TextWatcher attached with a mode. Only
 * afterTextChanged does any work; the before-change and on-change callbacks return at once. Mode 0
 * enables the send-code button only for a valid number while the activity's countDownTimer is
 * null. Both modes then call ChangePhoneActivity.updateSubmitEnabled, so the submit button
 * reflects the latest text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lantelio.app.b.ui.activity.ChangePhoneActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.validation.PhoneValidator;
import databinding.ActivityChangePhoneBinding;

public final class PhoneInputWatcher implements TextWatcher {
    public final int mode;
    public final ChangePhoneActivity activity;

    public PhoneInputWatcher(ChangePhoneActivity changePhoneActivity, int mode) {
        this.mode = mode;
        this.activity = changePhoneActivity;
    }

    private final void onInputBegin(int oldChunkStart, int newChunkStart, int count, CharSequence charSequence) {
    }

    private final void onInputCommit(int oldChunkStart, int newChunkStart, int count, CharSequence charSequence) {
    }

    private final void onInputEnd(int oldChunkStart, int newChunkStart, int count, CharSequence charSequence) {
    }

    private final void onInputUpdate(int oldChunkStart, int newChunkStart, int count, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean enabled;
        switch (this.mode) {
            case 0:
                // String.valueOf avoids a NullPointerException on a null Editable. Trimming keeps
                // surrounding spaces from affecting validation.
                String phone = StringsKt.trim((CharSequence) String.valueOf(editable)).toString();
                ChangePhoneActivity changePhoneActivity = this.activity;
                ActivityChangePhoneBinding changePhoneBinding = changePhoneActivity.binding;
                if (changePhoneBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The send button only works for a valid number while no countdown runs
                if (PhoneValidator.isPhoneNumber(phone) && changePhoneActivity.countDownTimer == null) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                // For example, a valid number edited while the countdown runs leaves the button
                // disabled. ResendCountdownTimer.onFinish later resets the button and clears the
                // timer field.
                changePhoneBinding.sendCodeButton.setEnabled(enabled);
                // Mode 0 also refreshes the submit button, because changing the number can change
                // whether submitting is allowed.
                ChangePhoneActivity.updateSubmitEnabled(changePhoneActivity);
                return;
            default:
                ChangePhoneActivity.updateSubmitEnabled(this.activity);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
