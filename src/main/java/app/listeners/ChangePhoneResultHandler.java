/*
 * Reacts to Boolean results for the change-phone screen as a Kotlin Function1, with mode choosing
 * the meaning. Mode 0 is the loading flag, mode 1 says whether a verification code was sent, and
 * any other mode says whether the number change succeeded. A sent code toasts the number and
 * starts a 60-second ResendCountdownTimer stored on the activity; a failed send restores the send
 * button. A successful change clears the stored auth token and restarts at LoginActivity in a new
 * task.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.ChangePhoneActivity;
import com.lantelio.app.b.ui.activity.LoginActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.MasterKeyBuilder;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import android.content.SharedPreferences;
import app.util.SecurePrefsFactory;
import app.util.ToastUtils;
import kotlin.text.StringsKt;
import databinding.ActivityChangePhoneBinding;

public final class ChangePhoneResultHandler implements Function1 {
    public final int mode;
    public final ChangePhoneActivity activity;

    public ChangePhoneResultHandler(ChangePhoneActivity changePhoneActivity, int mode) {
        this.mode = mode;
        this.activity = changePhoneActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangePhoneActivity changePhoneActivity = this.activity;
        switch (this.mode) {
            case 0:
                Boolean loading = (Boolean) obj;
                // Works like the loading mode of CancelAccountResultHandler. It shows the dialog
                // through BaseActivity's lazily created instance and dismisses it only if one
                // exists and is visible.
                if (loading.booleanValue()) {
                    changePhoneActivity.showLoadingDialog();
                } else {
                    Dialog dialog = changePhoneActivity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Boolean sent = (Boolean) obj;
                if (sent.booleanValue()) {
                    // The message is the fixed prefix plus the trimmed number read from the input
                    // now, not the number captured when the code was requested.
                    StringBuilder sb = new StringBuilder("验证码已发送至");
                    ActivityChangePhoneBinding changePhoneBinding = changePhoneActivity.binding;
                    if (changePhoneBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String message = sb.append(StringsKt.trim((CharSequence) changePhoneBinding.phoneInput.getText().toString()).toString())
                            .toString();
                    // The non-empty prefix means this check always passes for the built message.
                    if (message != null && message.length() != 0) {
                        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            ToastUtils.showToast(0, message);
                        } else {
                            Handler handler = MyApplication.mainHandler;
                            if (handler != null) {
                                ToastUtils.postToast(message, 0, handler);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                                throw null;
                            }
                        }
                    }
                    // A running timer is cancelled before it is replaced, so two timers never
                    // update the same button. A non-null field also tells PhoneInputWatcher to
                    // keep the send button disabled.
                    CountDownTimer countDownTimer = changePhoneActivity.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Mode 0 ties the timer to ChangePhoneActivity. It counts 60 seconds in
                    // 1-second ticks and sets this field back to null when it finishes.
                    changePhoneActivity.countDownTimer = new ResendCountdownTimer(changePhoneActivity, 0);
                    changePhoneActivity.countDownTimer.start();
                } else {
                    // On a failed send no timer starts, and the button is restored so the user can
                    // retry at once.
                    changePhoneActivity.resetSendCodeButton();
                }
                return Unit.INSTANCE;
            default:
                Boolean changed = (Boolean) obj;
                if (changed.booleanValue()) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "变更手机号成功");
                    } else {
                        Handler handler2 = MyApplication.mainHandler;
                        if (handler2 != null) {
                            ToastUtils.postToast("变更手机号成功", 0, handler2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                    // After the number change the saved auth_token is removed, so the next session
                    // has to sign in again. apply writes the removal asynchronously.
                    MasterKeyBuilder masterKeyBuilder = new MasterKeyBuilder(changePhoneActivity);
                    masterKeyBuilder.useDefaultScheme();
                    SharedPreferences.Editor edit = SecurePrefsFactory.create(changePhoneActivity, masterKeyBuilder.build(), PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM).edit();
                    edit.remove("auth_token");
                    edit.apply();
                    Intent intent = new Intent(changePhoneActivity, (Class<?>) LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    changePhoneActivity.startActivity(intent);
                    changePhoneActivity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
