/*
 * Counts down 60 seconds in 1-second ticks to keep a send-code button disabled, for the
 * change-phone screen (mode 0) or the login screen (any other mode). The owner must be the
 * matching activity class, or the cast throws. Each tick disables the button and shows the seconds
 * left. When the countdown finishes, the button is reset through the activity and the activity's
 * countDownTimer field is set to null, which PhoneInputWatcher reads before allowing a send again.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lantelio.app.b.ui.activity.ChangePhoneActivity;
import com.lantelio.app.b.ui.activity.LoginActivity;

import app.login.LoginBinding;
import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityChangePhoneBinding;

public final class ResendCountdownTimer extends CountDownTimer {
    public final int mode;
    public final BaseActivity owner;

    public ResendCountdownTimer(BaseActivity baseActivity, int mode) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L);
        this.mode = mode;
        this.owner = baseActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        BaseActivity baseActivity = this.owner;
        switch (this.mode) {
            case 0:
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) baseActivity;
                changePhoneActivity.resetSendCodeButton();
                // Clearing the field lets PhoneInputWatcher enable the send button on the next
                // edit. Code that starts a new timer must cancel the old one first, as
                // ChangePhoneResultHandler does.
                changePhoneActivity.countDownTimer = null;
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) baseActivity;
                LoginActivity.resetSendCodeButton(loginActivity);
                loginActivity.countDownTimer = null;
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) this.owner;
                ActivityChangePhoneBinding changePhoneBinding = changePhoneActivity.binding;
                if (changePhoneBinding != null) {
                    // The button is disabled again on every tick, so it stays off for the whole
                    // countdown even if something else enables it.
                    changePhoneBinding.sendCodeButton.setEnabled(false);
                    ActivityChangePhoneBinding changePhoneBinding2 = changePhoneActivity.binding;
                    if (changePhoneBinding2 != null) {
                        // Integer division rounds down; for example, 59400 ms left is shown as 59
                        // seconds.
                        changePhoneBinding2.sendCodeButton.setText((millisUntilFinished / 1000) + "s重新获取");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Any mode other than 0 assumes a LoginActivity owner and updates its
                // sendCodeButton in the same way.
                LoginActivity loginActivity = (LoginActivity) this.owner;
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding != null) {
                    loginBinding.sendCodeButton.setEnabled(false);
                    LoginBinding loginBinding2 = loginActivity.binding;
                    if (loginBinding2 != null) {
                        loginBinding2.sendCodeButton.setText((millisUntilFinished / 1000) + "s重新获取");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
