/*
 * Handles the two buttons on the change-phone screen: mode 0 requests a verification code, and any
 * other mode submits the new number with its code. Both paths read trimmed input from the
 * activity's binding, check the number with PhoneValidator, and toast and stop on bad input. Valid
 * input sets the view model's loading flag to true and launches a job in the view model's
 * coroutine scope. The listener returns right after launching, so any result arrives
 * asynchronously and not here.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.ChangePhoneActivity;

import app.account.ChangePhoneJob;
import app.account.ChangePhoneViewModel;
import app.account.VerifyCodeJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.util.ToastUtils;
import kotlin.text.StringsKt;
import app.validation.PhoneValidator;
import databinding.ActivityChangePhoneBinding;

public final class ChangePhoneClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangePhoneActivity activity;

    public ChangePhoneClickListener(ChangePhoneActivity changePhoneActivity, int mode) {
        this.mode = mode;
        this.activity = changePhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ChangePhoneActivity changePhoneActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Request a verification code for the entered number
                ActivityChangePhoneBinding changePhoneBinding = changePhoneActivity.binding;
                // binding and viewModel are late-initialized in the activity. A click before they
                // are set throws UninitializedPropertyAccessException, not a NullPointerException.
                if (changePhoneBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Trimming means a number typed with surrounding spaces is checked without them.
                // For example, " 13800000000 " is validated as "13800000000".
                final String phone = StringsKt.trim((CharSequence) changePhoneBinding.phoneInput.getText().toString()).toString();
                if (!PhoneValidator.isPhoneNumber(phone)) {
                    // The toast is shown directly on the main thread and otherwise posted through
                    // MyApplication.mainHandler, which must already be initialized.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "请输入正确的手机号");
                        return;
                    }
                    Handler handler = MyApplication.mainHandler;
                    if (handler != null) {
                        ToastUtils.postToast("请输入正确的手机号", 0, handler);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                }
                ActivityChangePhoneBinding changePhoneBinding2 = changePhoneActivity.binding;
                if (changePhoneBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Disabling the button and showing the sending label before the launch stops a
                // second tap from starting another request. The button comes back through
                // resetSendCodeButton, which ChangePhoneResultHandler calls on a failed send and
                // ResendCountdownTimer calls when it finishes.
                changePhoneBinding2.sendCodeButton.setEnabled(false);
                ActivityChangePhoneBinding changePhoneBinding3 = changePhoneActivity.binding;
                if (changePhoneBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                changePhoneBinding3.sendCodeButton.setText("发送中...");
                final ChangePhoneViewModel changePhoneViewModel = changePhoneActivity.viewModel;
                if (changePhoneViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Loading is set to true before the job is launched, so the loading state is
                // already in place when the job starts.
                changePhoneViewModel.loading.setValue(Boolean.TRUE);
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared. It receives the number exactly as it was validated.
                BuildersKt.launch(ViewModelKt.getViewModelScope(changePhoneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyCodeJob(phone, changePhoneViewModel));
                return;
            default:
                // Submit the new number together with its code
                ActivityChangePhoneBinding changePhoneBinding4 = changePhoneActivity.binding;
                if (changePhoneBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The number is read and validated again here instead of relying on the code
                // request, since the field may have been edited since then.
                String submitPhone = StringsKt.trim((CharSequence) changePhoneBinding4.phoneInput.getText().toString()).toString();
                ActivityChangePhoneBinding changePhoneBinding5 = changePhoneActivity.binding;
                if (changePhoneBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final String code = StringsKt.trim((CharSequence) changePhoneBinding5.codeInput.getText().toString()).toString();
                if (!PhoneValidator.isPhoneNumber(submitPhone)) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "请输入正确的手机号");
                        return;
                    }
                    Handler handler2 = MyApplication.mainHandler;
                    if (handler2 != null) {
                        ToastUtils.postToast("请输入正确的手机号", 0, handler2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                }
                // Only the length is checked: the trimmed code must be exactly six characters. For
                // example, "abc123" passes this check and "12345" does not.
                if (code.length() != 6) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "请输入6位验证码");
                        return;
                    }
                    Handler handler3 = MyApplication.mainHandler;
                    if (handler3 != null) {
                        ToastUtils.postToast("请输入6位验证码", 0, handler3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                }
                ChangePhoneViewModel changePhoneViewModel2 = changePhoneActivity.viewModel;
                if (changePhoneViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                changePhoneViewModel2.loading.setValue(Boolean.TRUE);
                // The job receives the trimmed number and code that passed both checks.
                BuildersKt.launch(ViewModelKt.getViewModelScope(changePhoneViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePhoneJob(submitPhone, code, changePhoneViewModel2));
                return;
        }
    }
}
