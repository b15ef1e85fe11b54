/*
 * Handles the login screen's buttons, picked by type. Type 0 checks the phone number and starts
 * sending a verification code. Type 1 checks the phone, the code and the agreement box, then
 * starts the login. Any other type opens customer service. Both network steps run as coroutines in
 * the activity's lifecycle scope, after the matching button has been disabled and relabeled. Input
 * is read fresh from the activity's binding on each click.
 */
package app.listeners;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.LoginActivity;

import app.customer.LoginAgreementDialog;
import app.util.CustomerServiceHelper;
import app.util.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.login.LoginBinding;
import app.validation.PhoneValidator;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Set at construction. Only 0 and 1 have their own cases, and every other value opens customer
     * service.
     */
    public final int type;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // This message is shown in both the send-code and login branches when the trimmed phone
        // input fails PhoneValidator.isPhoneNumber.
        String invalidPhoneMessage = "请输入正确的手机号";
        LoginActivity loginActivity = this.activity;
        switch (this.type) {
            case 0:
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The phone text is trimmed before validation, so surrounding spaces do not make a
                // valid number fail.
                String phone = StringsKt.trim(loginBinding.phoneInput.getText().toString()).toString();
                if (!PhoneValidator.isPhoneNumber(phone)) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        if (handler != null) {
                            // The 0 passed as duration is the value of Toast.LENGTH_SHORT.
                            ToastUtils.postToast(invalidPhoneMessage, 0, handler);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    } else {
                        ToastUtils.showToast(0, invalidPhoneMessage);
                        break;
                    }
                } else {
                    LoginBinding loginBinding2 = loginActivity.binding;
                    if (loginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The button is disabled before the coroutine starts, so a second tap cannot
                    // start another send until something enables it again.
                    loginBinding2.sendCodeButton.setEnabled(false);
                    LoginBinding loginBinding3 = loginActivity.binding;
                    if (loginBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loginBinding3.sendCodeButton.setText("发送中...");
                    // SendVerifyCodeAction gets the trimmed phone. Because it runs in the
                    // lifecycle scope, it is cancelled if the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendVerifyCodeAction(phone, loginActivity));
                    break;
                }
            case 1:
                LoginBinding loginBinding4 = loginActivity.binding;
                if (loginBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String loginPhone = StringsKt.trim(loginBinding4.phoneInput.getText().toString()).toString();
                LoginBinding loginBinding5 = loginActivity.binding;
                if (loginBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Checks run in order (phone, then code length, then agreement), and only the
                // first one that fails is reported.
                String verifyCode = StringsKt.trim(loginBinding5.codeInput.getText().toString()).toString();
                if (!PhoneValidator.isPhoneNumber(loginPhone)) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler2 = MyApplication.mainHandler;
                        if (handler2 != null) {
                            ToastUtils.postToast(invalidPhoneMessage, 0, handler2);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    } else {
                        ToastUtils.showToast(0, invalidPhoneMessage);
                        break;
                    }
                } else if (verifyCode.length() != 6) {
                    String invalidCodeMessage = "请输入6位验证码";
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler3 = MyApplication.mainHandler;
                        if (handler3 != null) {
                            ToastUtils.postToast(invalidCodeMessage, 0, handler3);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    } else {
                        ToastUtils.showToast(0, invalidCodeMessage);
                        break;
                    }
                } else {
                    LoginBinding loginBinding6 = loginActivity.binding;
                    if (loginBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // If the agreement box is unticked, the activity's lazily built agreement
                    // dialog is shown and no login starts.
                    if (!loginBinding6.agreementCheckBox.isChecked()) {
                        ((LoginAgreementDialog) loginActivity.dialogLazy.getValue()).show();
                    } else {
                        LoginBinding loginBinding7 = loginActivity.binding;
                        if (loginBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) loginBinding7.loginButton).setEnabled(false);
                        LoginBinding loginBinding8 = loginActivity.binding;
                        if (loginBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) loginBinding8.loginButton).setText("登录中...");
                        // LoginAction receives the trimmed phone and the trimmed code, and runs in
                        // the activity's lifecycle scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginAction(loginPhone, verifyCode, loginActivity));
                    }
                }
                break;
            default:
                CustomerServiceHelper.openCustomerService(loginActivity);
                break;
        }
    }
}
