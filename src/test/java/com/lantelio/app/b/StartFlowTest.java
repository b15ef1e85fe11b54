/*
 * Checks what SplashActivity does at start: on a first launch it shows PrivacyDialog and records
 * consent through MmkvStore, and on later launches it routes to LoginActivity or MainActivity
 * depending on whether a token is stored. firstRun clears consent before each test, splash builds
 * a resumed activity, and next reads the class of the activity it started. The last test checks
 * the login screen's inputs, buttons and agreement text.
 */
package com.lantelio.app.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;

import app.customer.PrivacyDialog;
import app.util.MasterKeyBuilder;
import app.util.SecurePrefsFactory;

import com.lantelio.app.b.ui.activity.LoginActivity;
import com.lantelio.app.b.ui.activity.MainActivity;
import com.lantelio.app.b.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantelio.host.Backend;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import storage.MmkvStore;

/** Start: consent on first launch, routing on later launches, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void firstRun() {
        Backend.server();
        // Consent is cleared so every test begins as a first launch unless it sets the flag
        // itself.
        MmkvStore.INSTANCE.getMmkv().encode(MmkvStore.KEY_CONSENT, false);
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String next(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // null means the splash started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndGoesToLogin() {
        SplashActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming turns consent on, and canReadDeviceInfo reports it.
        assertTrue(MmkvStore.canReadDeviceInfo());
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchDisagreeClosesTheApp() {
        SplashActivity splash = splash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling leaves consent off, finishes the splash and starts no other screen.
        assertFalse(MmkvStore.canReadDeviceInfo());
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void laterLaunchGoesToLoginWithoutTokenAndToMainWithOne() {
        // With consent already given no privacy dialog appears, and routing depends only on the
        // token.
        MmkvStore.INSTANCE.getMmkv().encode(MmkvStore.KEY_CONSENT, true);
        assertEquals(LoginActivity.class.getName(), next(splash()));
        assertNull(ShadowDialog.getLatestDialog());

        Context app = RuntimeEnvironment.getApplication();
        // Storing a token, even one the server never issued, sends the next splash to
        // MainActivity.
        SecurePrefsFactory.create(app, new MasterKeyBuilder(app).useDefaultScheme().build(),
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
                .edit().putString("auth_token", "a-token").commit();
        assertEquals(MainActivity.class.getName(), next(splash()));
    }

    @Test
    public void loginScreenShowsItsInputsButtonsAndAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.et_phone) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_code) instanceof EditText);
        assertEquals("获取验证码", ((Button) login.findViewById(R.id.btn_send_code)).getText().toString());
        assertEquals("登录", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("同意《示例云商家版用户服务协议》、《示例云商家版隐私政策》",
                ((TextView) login.findViewById(R.id.tv_agreement)).getText().toString());
    }
}
