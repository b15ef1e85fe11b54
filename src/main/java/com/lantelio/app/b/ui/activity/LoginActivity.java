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

import app.validation.MathUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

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
 * Login screen for a phone number plus verification code. The login button stays disabled until
 * both inputs pass the check in updateLoginButtonState.
 */
public final class LoginActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * The dialog is created on the first getValue(). onCreate triggers that when it attaches the
     * dialog's listener.
     */
    public final Lazy dialogLazy = LazyKt.lazy(new AgreementCheckSupplier(this, 1));

    public CountDownTimer countDownTimer;
    public AccountViewModel loginViewModel;
    public LoginBinding binding;

    /**
     * Any running timer is cancelled first, so two countdowns never drive the send-code button at
     * once. The new timer is stored so onDestroy can cancel it.
     */
    public static final void startCountDown(LoginActivity activity) {
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.countDownTimer = new ResendCountdownTimer(activity, 1).start();
    }

    /**
     * Puts the send-code button back to enabled with its initial label. It throws if onCreate has
     * not yet assigned binding.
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
     * Recomputes the login button's enabled state from the current contents of both inputs.
     */
    public final void updateLoginButtonState() {
        LoginBinding loginBinding = this.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both inputs are trimmed first, so leading or trailing spaces neither count toward the
        // six characters nor fail the phone check.
        String strTrim = StringsKt.trim((CharSequence) ((EditText) loginBinding.phoneInput).getText().toString()).toString();
        LoginBinding loginBinding2 = this.binding;
        if (loginBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String strTrim2 = StringsKt.trim((CharSequence) ((EditText) loginBinding2.codeInput).getText().toString()).toString();
        LoginBinding loginBinding3 = this.binding;
        if (loginBinding3 != null) {
            // Enabled only for a valid phone number and a code of six characters
            ((Button) loginBinding3.loginButton).setEnabled(MathUtils.isPhoneNumber(strTrim) && strTrim2.length() == 6);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492896, null, false);
        // i holds the id currently being looked up, so the exception after the nested checks names
        // the first view that is missing.
        int i = 2131296365;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131296365);
        if (button != null) {
            i = 2131296388;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, 2131296388);
            if (checkBox != null) {
                i = 2131296498;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131296498);
                if (editText != null) {
                    i = 2131296499;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, 2131296499);
                    if (editText2 != null) {
                        i = 2131297035;
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131297035);
                        if (textView1 != null) {
                            i = 2131297036;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297036);
                            if (textView2 != null) {
                                i = 2131297075;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131297075);
                                if (textView3 != null) {
                                    ScrollView rootView = (ScrollView) view;
                                    this.binding = new LoginBinding(rootView, button, checkBox, editText, editText2,
                                            textView1, textView2, textView3);
                                    setContentView(rootView);
                                    this.loginViewModel = (AccountViewModel) new ViewModelProvider(this).get(AccountViewModel.class);
                                    LoginBinding loginBinding = this.binding;
                                    if (loginBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // binding must already be assigned here, because every
                                    // listener below is attached through it.
                                    LoginTextWatcher loginTextWatcher = new LoginTextWatcher(this, 0);
                                    ((EditText) loginBinding.phoneInput).addTextChangedListener(loginTextWatcher);
                                    LoginBinding loginBinding2 = this.binding;
                                    if (loginBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginTextWatcher loginTextWatcher2 = new LoginTextWatcher(this, 1);
                                    ((EditText) loginBinding2.codeInput).addTextChangedListener(loginTextWatcher2);
                                    LoginBinding loginBinding3 = this.binding;
                                    if (loginBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this, 1);
                                    ((CheckBox) loginBinding3.agreementCheckBox).setOnCheckedChangeListener(checkedChangeListener);
                                    LoginBinding loginBinding4 = this.binding;
                                    if (loginBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginClickListener loginClickListener = new LoginClickListener(this, 0);
                                    loginBinding4.sendCodeButton.setOnClickListener(loginClickListener);
                                    LoginBinding loginBinding5 = this.binding;
                                    if (loginBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginClickListener loginClickListener2 = new LoginClickListener(this, 1);
                                    ((Button) loginBinding5.loginButton).setOnClickListener(loginClickListener2);
                                    LoginBinding loginBinding6 = this.binding;
                                    if (loginBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LoginClickListener loginClickListener3 = new LoginClickListener(this, 2);
                                    ((TextView) loginBinding6.optionText).setOnClickListener(loginClickListener3);
                                    ((LoginAgreementDialog) this.dialogLazy.getValue()).listener = new AgreementCheckSupplier(this, 0);
                                    // Runs once after wiring, so the button matches the current
                                    // inputs before the user types anything.
                                    updateLoginButtonState();
                                    LoginBinding loginBinding7 = this.binding;
                                    if (loginBinding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView textView = (TextView) loginBinding7.agreementText;
                                    // Both titles must appear verbatim in clause. If either is
                                    // missing, indexOf returns -1 and setSpan throws.
                                    String clause = "同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》";
                                    String key3 = "《示例云商家版用户服务协议》";
                                    // The last argument 6 is the default-argument mask of indexOf
                                    int iL0 = "同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》".indexOf("《示例云商家版用户服务协议》");
                                    // The end index is exclusive. The first title starts at 2,
                                    // after the two-character lead-in, and is 14 characters long,
                                    // so it spans 2 to 16.
                                    int length = key3.length() + iL0;
                                    // The second title starts at 17, after the one-character
                                    // separator. Its 12 characters end at 29, which is the full
                                    // clause length.
                                    int iL02 = "同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》".indexOf("《示例云商家版隐私政策》");
                                    String str = "《示例云商家版隐私政策》";
                                    SpannableString spannableString = new SpannableString(clause);
                                    AgreementSpan agreementSpan = new AgreementSpan(this, 0);
                                    AgreementSpan agreementSpan2 = new AgreementSpan(this, 1);
                                    int color = Color.parseColor("#0277ff");
                                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                                    // edge does not extend the link or its colour.
                                    spannableString.setSpan(agreementSpan, iL0, length, 33);
                                    spannableString.setSpan(new ForegroundColorSpan(color), iL0, length, 33);
                                    spannableString.setSpan(agreementSpan2, iL02, iL02 + str.length(), 33);
                                    spannableString.setSpan(new ForegroundColorSpan(color), iL02, str.length() + iL02, 33);
                                    textView.setText(spannableString);
                                    // Without LinkMovementMethod, the clickable spans never
                                    // receive taps.
                                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                                    // A transparent highlight stops a tapped link from leaving a
                                    // coloured background behind.
                                    textView.setHighlightColor(0);
                                    AccountViewModel accountViewModel = this.loginViewModel;
                                    if (accountViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("updateViewModel");
                                        throw null;
                                    }
                                    // The check runs in the view model's scope, so it is cancelled
                                    // when that view model is cleared, not when the activity is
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
        // Reached only when one of the lookups above returned null. i then names that view.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from ticking against the views of a destroyed activity.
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
        synchronized (LoginActivity.class) {
            android.content.SharedPreferences prefs = app.util.SecurePrefsFactory.create(activity,
                    new app.util.MasterKeyBuilder(activity).useDefaultScheme().build(),
                    androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            if (prefs.getString("auth_token", null) == null) {
                return;
            }
            prefs.edit().remove("auth_token").commit();
        }
        activity.startActivity(new android.content.Intent(activity, LoginActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
