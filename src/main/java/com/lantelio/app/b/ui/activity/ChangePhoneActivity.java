package com.lantelio.app.b.ui.activity;

import databinding.ActivityChangePhoneBinding;

import viewmodel.BaseViewModel;
import app.account.ChangePhoneViewModel;

import app.listeners.BaseActivity;
import app.listeners.ChangePhoneClickListener;
import app.listeners.ChangePhoneResultHandler;
import app.listeners.ErrorToastCallback;
import app.listeners.CallbackObserver;
import app.listeners.PhoneInputWatcher;

import app.validation.PhoneValidator;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantelio.app.b.R;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import kotlin.text.StringsKt;

/**
 * Screen for changing the mobile number. It has phone and code inputs, a submit button and a
 * send-code button, plus a countdown timer that onDestroy cancels.
 */
public final class ChangePhoneActivity extends BaseActivity {
    public ActivityChangePhoneBinding binding;
    public ChangePhoneViewModel viewModel;
    public CountDownTimer countDownTimer;

    // Submit is enabled only for a valid mobile number and a 6-character code
    public static final void updateSubmitEnabled(ChangePhoneActivity activity) {
        ActivityChangePhoneBinding phoneBinding = activity.binding;
        if (phoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Leading and trailing whitespace is trimmed before the number is validated.
        String phone = StringsKt.trim((CharSequence) phoneBinding.phoneInput.getText().toString()).toString();
        ActivityChangePhoneBinding codeBinding = activity.binding;
        if (codeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The code is trimmed as well, so " 123456 " counts as a 6-character code.
        String code = StringsKt.trim((CharSequence) codeBinding.codeInput.getText().toString()).toString();
        ActivityChangePhoneBinding submitBinding = activity.binding;
        if (submitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Example: "12345" keeps submit disabled even with a valid number. The check counts
        // characters, not digits, so "abcdef" passes it.
        boolean enabled = PhoneValidator.isPhoneNumber(phone) && code.length() == 6;
        submitBinding.submitButton.setEnabled(enabled);
    }

    /**
     * Puts the send-code button back to enabled with its initial label. Enabling comes first, then
     * the text is reset.
     */
    public final void resetSendCodeButton() {
        ActivityChangePhoneBinding enableBinding = binding;
        if (enableBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        enableBinding.sendCodeButton.setEnabled(true);
        ActivityChangePhoneBinding textBinding = binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textBinding.sendCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new ViewModelProvider(this).get(ChangePhoneViewModel.class);
        View view = getLayoutInflater().inflate(R.layout.activity_change_phone, null, false);
        // id tracks the lookup in progress, so the exception below names the first missing view.
        int id = R.id.et_new_phone;
        EditText phoneInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_new_phone);
        if (phoneInput != null) {
            id = R.id.et_new_code;
            EditText codeInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_new_code);
            if (codeInput != null) {
                id = R.id.tv_confirm;
                TextView submitButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_confirm);
                if (submitButton != null) {
                    id = R.id.tv_send_new_code;
                    TextView sendCodeButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_send_new_code);
                    if (sendCodeButton != null) {
                        LinearLayout root;
                        // The inflated root must be a LinearLayout, or this cast throws
                        // ClassCastException. All four views go into one binding.
                        binding = new ActivityChangePhoneBinding(root = (LinearLayout) view, phoneInput, codeInput,
                                submitButton, sendCodeButton);
                        setContentView(root);
                        ActivityChangePhoneBinding phoneBinding = binding;
                        if (phoneBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        phoneBinding.phoneInput.addTextChangedListener(new PhoneInputWatcher(this, 0));
                        ActivityChangePhoneBinding codeBinding = binding;
                        if (codeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        codeBinding.codeInput.addTextChangedListener(new PhoneInputWatcher(this, 1));
                        ActivityChangePhoneBinding sendCodeBinding = binding;
                        if (sendCodeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Send-code uses listener index 0 and submit uses index 1. Both share one
                        // listener class.
                        ChangePhoneClickListener sendCodeListener = new ChangePhoneClickListener(this, 0);
                        sendCodeBinding.sendCodeButton.setOnClickListener(sendCodeListener);
                        ActivityChangePhoneBinding submitBinding = binding;
                        if (submitBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ChangePhoneClickListener submitListener = new ChangePhoneClickListener(this, 1);
                        submitBinding.submitButton.setOnClickListener(submitListener);
                        BaseViewModel loadingViewModel = viewModel;
                        if (loadingViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        ChangePhoneResultHandler loadingHandler = new ChangePhoneResultHandler(this, 0);
                        CallbackObserver loadingObserver = new CallbackObserver(loadingHandler, 2);
                        loadingViewModel.loading.observe(this, loadingObserver);
                        BaseViewModel errorViewModel = viewModel;
                        if (errorViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        ErrorToastCallback errorCallback = new ErrorToastCallback(2);
                        CallbackObserver errorObserver = new CallbackObserver(errorCallback, 2);
                        errorViewModel.error.observe(this, errorObserver);
                        ChangePhoneViewModel verifyViewModel = viewModel;
                        if (verifyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        ChangePhoneResultHandler verifyHandler = new ChangePhoneResultHandler(this, 1);
                        CallbackObserver verifyObserver = new CallbackObserver(verifyHandler, 2);
                        // The send-code result goes to handler 1.
                        verifyViewModel.verifyResult.observe(this, verifyObserver);
                        ChangePhoneViewModel changeResultViewModel = viewModel;
                        if (changeResultViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        ChangePhoneResultHandler changeResultHandler = new ChangePhoneResultHandler(this, 2);
                        CallbackObserver changeResultObserver = new CallbackObserver(changeResultHandler, 2);
                        // The change result is observed here with its own handler index, 2, tied
                        // to this activity's lifecycle.
                        changeResultViewModel.changeResult.observe(this, changeResultObserver);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // countDownTimer stays null until a timer is started, so this check covers a destroy
        // before any code was requested. Cancelling stops further ticks once the activity is gone.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
