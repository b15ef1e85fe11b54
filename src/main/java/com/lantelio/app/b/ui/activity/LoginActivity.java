/*
 * Runs the phone-and-code sign-in screen. onCreate checks each required view, builds the binding,
 * and wires the text watchers, the agreement checkbox, three click listeners and the agreement
 * dialog's listener. It also styles two clickable titles inside the agreement sentence.
 * updateLoginButtonState recomputes whether login is allowed from the trimmed inputs, while
 * startCountDown and resetSendCodeButton drive the send-code button through the timer kept in
 * countDownTimer, which onDestroy cancels. The static start method clears the stored token under a
 * class lock and reopens this screen as a fresh task.
 */
package com.lantelio.app.b.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import app.account.AccountViewModel;
import app.account.UpdateChecker;

import app.listeners.AgreementCheckSupplier;
import app.listeners.AgreementSpan;
import app.listeners.BaseActivity;
import app.listeners.CheckedChangeListener;
import app.listeners.LoginClickListener;
import app.listeners.LoginTextWatcher;
import app.listeners.ResendCountdownTimer;

import app.customer.LoginAgreementDialog;

import app.validation.PhoneValidator;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantelio.app.b.R;

import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;

import app.login.LoginBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import kotlin.LazyKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
/**
 * Every read of binding goes through a null check that throws Kotlin's uninitialized-property
 * exception, so a method touching it before onCreate assigns it fails with that exception rather
 * than a plain NullPointerException.
 */
public final class LoginActivity extends BaseActivity {

    /**
     * The dialog is created on the first getValue(). onCreate triggers that when it attaches the
     * dialog's listener.
     */
    public final Lazy dialogLazy = LazyKt.lazy(new AgreementCheckSupplier(this, 1));

    /**
     * Holds the latest resend timer, or null before the first countdown; startCountDown replaces
     * it and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Obtained from ViewModelProvider in onCreate, so the same instance is returned when the
     * activity is recreated; its scope hosts the update check.
     */
    public AccountViewModel updateViewModel;
    /**
     * Assigned once in onCreate, and only after every required view has been found.
     */
    public LoginBinding binding;

    /**
     * Cancels any earlier timer first so that one stops ticking before the new one starts.
     * CountDownTimer.start() returns the timer itself, which is stored so it can be cancelled
     * later.
     */
    public static final void startCountDown(LoginActivity activity) {
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.countDownTimer = new ResendCountdownTimer(activity, 1).start();
    }

    /**
     * Re-enables the send-code button and restores its label. Each step re-reads binding, so
     * calling this before onCreate throws.
     */
    public static final void resetSendCodeButton(LoginActivity loginActivity) {
        LoginBinding loginBinding = loginActivity.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        loginBinding.sendCodeButton.setEnabled(true);
        LoginBinding loginBinding2 = loginActivity.binding;
        if (loginBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        loginBinding2.sendCodeButton.setText("获取验证码");
    }

    /**
     * Both inputs are trimmed, so surrounding spaces do not count: " 123456 " becomes a
     * six-character code and passes the length check. A five- or seven-character code, or any
     * phone that PhoneValidator rejects, leaves the login button disabled.
     */
    public final void updateLoginButtonState() {
        LoginBinding loginBinding = this.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String phone = StringsKt.trim((CharSequence) loginBinding.phoneInput.getText().toString()).toString();
        LoginBinding loginBinding2 = this.binding;
        if (loginBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String code = StringsKt.trim((CharSequence) loginBinding2.codeInput.getText().toString()).toString();
        LoginBinding loginBinding3 = this.binding;
        if (loginBinding3 != null) {
            // Enabled only for a valid phone number and a code of six characters
            ((Button) loginBinding3.loginButton).setEnabled(PhoneValidator.isPhoneNumber(phone) && code.length() == 6);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is attached by setContentView only once all lookups
        // succeed.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // id holds the view id currently being looked up, so the exception after the nested checks names
        // the first view that is missing.
        int id = R.id.btn_login;
        Button loginButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_login);
        if (loginButton != null) {
            id = R.id.cb_agreement;
            CheckBox agreementCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_agreement);
            if (agreementCheckBox != null) {
                id = R.id.et_phone;
                EditText phoneEditText = (EditText) ViewBindings.findChildViewById(view, R.id.et_phone);
                if (phoneEditText != null) {
                    id = R.id.et_code;
                    EditText codeEditText = (EditText) ViewBindings.findChildViewById(view, R.id.et_code);
                    if (codeEditText != null) {
                        id = R.id.tv_agreement;
                        TextView agreementTextView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_agreement);
                        if (agreementTextView != null) {
                            id = R.id.tv_option;
                            TextView optionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_option);
                            if (optionTextView != null) {
                                id = R.id.btn_send_code;
                                TextView sendCodeView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_send_code);
                                if (sendCodeView != null) {
                                    ScrollView rootView = (ScrollView) view;
                                    // Built only after all seven child views were found, so none
                                    // of the views passed in is null.
                                    this.binding = new LoginBinding(rootView, loginButton, agreementCheckBox, phoneEditText, codeEditText,
                                            agreementTextView, optionTextView, sendCodeView);
                                    setContentView(rootView);
                                    this.updateViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
                                    LoginBinding loginBinding = this.binding;
                                    if (loginBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginTextWatcher phoneWatcher = new LoginTextWatcher(this, 0);
                                    loginBinding.phoneInput.addTextChangedListener(phoneWatcher);
                                    LoginBinding loginBinding2 = this.binding;
                                    if (loginBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginTextWatcher codeWatcher = new LoginTextWatcher(this, 1);
                                    loginBinding2.codeInput.addTextChangedListener(codeWatcher);
                                    LoginBinding loginBinding3 = this.binding;
                                    if (loginBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this, 1);
                                    loginBinding3.agreementCheckBox.setOnCheckedChangeListener(checkedChangeListener);
                                    LoginBinding loginBinding4 = this.binding;
                                    if (loginBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginClickListener sendCodeListener = new LoginClickListener(this, 0);
                                    loginBinding4.sendCodeButton.setOnClickListener(sendCodeListener);
                                    LoginBinding loginBinding5 = this.binding;
                                    if (loginBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginClickListener loginListener = new LoginClickListener(this, 1);
                                    ((Button) loginBinding5.loginButton).setOnClickListener(loginListener);
                                    LoginBinding loginBinding6 = this.binding;
                                    if (loginBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginClickListener optionListener = new LoginClickListener(this, 2);
                                    loginBinding6.optionText.setOnClickListener(optionListener);
                                    ((LoginAgreementDialog) this.dialogLazy.getValue()).listener = new AgreementCheckSupplier(this, 0);
                                    // Runs after the watchers are attached so the button starts in
                                    // the state matching the current fields; an empty code has
                                    // length 0, so on a blank form the button starts disabled.
                                    updateLoginButtonState();
                                    LoginBinding loginBinding7 = this.binding;
                                    if (loginBinding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView agreementText = loginBinding7.agreementText;
                                    String clause = "同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》";
                                    String userAgreementTitle = "《示例云商家版用户服务协议》";
                                    // Offsets come from indexOf on the same sentence. Two
                                    // characters precede the first title, so userAgreementStart is
                                    // 2; the title is 14 characters, so the exclusive end is 16.
                                    int userAgreementStart = "同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》".indexOf("《示例云商家版用户服务协议》");
                                    int userAgreementEnd = userAgreementTitle.length() + userAgreementStart;
                                    // After one separator character the second title starts at 17;
                                    // its 12 characters end at 29, the sentence's full length.
                                    int privacyPolicyStart = "同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》".indexOf("《示例云商家版隐私政策》");
                                    String privacyPolicyTitle = "《示例云商家版隐私政策》";
                                    SpannableString spannableString = new SpannableString(clause);
                                    AgreementSpan userAgreementSpan = new AgreementSpan(this, 0);
                                    AgreementSpan privacyPolicySpan = new AgreementSpan(this, 1);
                                    // Both titles share this colour, but each gets its own
                                    // ForegroundColorSpan, because setting one span object again
                                    // on a Spannable moves it instead of adding a copy.
                                    int color = Color.parseColor("#0277ff");
                                    // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either
                                    // edge does not extend the link or its colour.
                                    spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(color), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + privacyPolicyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(color), privacyPolicyStart, privacyPolicyTitle.length() + privacyPolicyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    agreementText.setText(spannableString);
                                    // LinkMovementMethod routes taps inside the text to any
                                    // ClickableSpan. The transparent highlight next stops the
                                    // tapped range from being shaded.
                                    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                                    agreementText.setHighlightColor(Color.TRANSPARENT);
                                    AccountViewModel accountViewModel = this.updateViewModel;
                                    if (accountViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("updateViewModel");
                                        throw null;
                                    }
                                    // Launched in viewModelScope, so the coroutine is cancelled
                                    // when the ViewModel is cleared, not when the activity is only
                                    // recreated.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateChecker());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. id then names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the pending countdown so its callbacks end with the screen; a null timer means no
        // countdown was ever started.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Ends the session after a 401: removes the stored token and opens Login as the only screen.
     * Of several 401s at once, the first removes the token; the others find none and return.
     */
    public static void start(android.app.Activity activity) {
        // Locking on the class object serialises callers across threads, so the read and the
        // removal below act as one step.
        synchronized (LoginActivity.class) {
            android.content.SharedPreferences prefs = app.util.SecurePrefsFactory.create(activity,
                    new app.util.MasterKeyBuilder(activity).useDefaultScheme().build(),
                    androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            if (prefs.getString("auth_token", null) == null) {
                return;
            }
            // commit() writes synchronously, so the removal is stored before the lock is released
            // and the next caller finds no token.
            prefs.edit().remove("auth_token").commit();
        }
        // NEW_TASK together with CLEAR_TASK replaces the existing task, so back navigation cannot
        // reach the screens that were open.
        activity.startActivity(new android.content.Intent(activity, LoginActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
