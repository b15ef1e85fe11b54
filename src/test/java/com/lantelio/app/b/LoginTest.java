/*
 * Drives LoginActivity against the server from Backend.server(): the phone check and 60-second
 * countdown of the send-code button, code checks and token storage on login, the agreement dialog
 * that stops login until accepted, the update dialog for a newer server version, and the agreement
 * links and customer-service dial. Each test gets a fresh server handle and activity from open;
 * server.lastSmsCode supplies the code the app would receive, and toast reads the latest toast
 * text.
 */
package com.lantelio.app.b;

import static testing.MainLoop.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;

import app.customer.LoginAgreementDialog;
import app.util.MasterKeyBuilder;
import app.util.SecurePrefsFactory;

import com.lantelio.app.b.ui.activity.LoginActivity;
import com.lantelio.app.b.ui.activity.MainActivity;
import com.lantelio.app.b.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantelio.host.Backend;
import org.lantelio.server.TenantServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login screen: send code, log in, the agreement dialog, the update prompt, links and customer service. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TenantServer server;
    private LoginActivity login;

    @Before
    public void open() {
        server = Backend.server();
        // setup takes the activity through create, start and resume, so its views and any startup
        // requests exist before a test begins.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }


    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private Button button(int id) {
        return (Button) login.findViewById(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendCodeChecksThePhoneThenCountsDownAndResets() throws Exception {
        // Ten digits fail the local phone check, and the toast is there at once without waiting on
        // the network.
        type(R.id.et_phone, "1391234000");
        button(R.id.btn_send_code).performClick();
        assertEquals("请输入正确的手机号", toast());

        type(R.id.et_phone, "13912340001");
        button(R.id.btn_send_code).performClick();
        // Sending runs asynchronously, so the test waits for the success toast before reading the
        // server's record.
        await(() -> ("验证码已发送至13912340001").equals(toast()));
        assertNotNull(server.lastSmsCode("13912340001"));
        assertEquals("60s重新获取", button(R.id.btn_send_code).getText().toString());
        assertFalse(button(R.id.btn_send_code).isEnabled());
        // Advancing the main looper clock by 61 seconds lets the whole 60-second countdown run
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button(R.id.btn_send_code).getText().toString());
        assertTrue(button(R.id.btn_send_code).isEnabled());
    }

    @Test
    public void loginChecksTheCodeAndStoresTheToken() throws Exception {
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // The box is ticked first so the login click is not stopped by the agreement dialog.
        type(R.id.et_phone, "13912340002");
        // Five digits fail the six-digit check before any request is sent.
        type(R.id.et_code, "12345");
        button(R.id.btn_login).performClick();
        assertEquals("请输入6位验证码", toast());

        button(R.id.btn_send_code).performClick();
        await(() -> "验证码已发送至13912340002".equals(toast()));
        String code = server.lastSmsCode("13912340002");
        // Picks a six-digit code that is sure to differ from the real one.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        button(R.id.btn_login).performClick();
        await(() -> "验证码错误或已失效".equals(toast()));
        // After a failed login the button text returns to its idle label.
        assertEquals("登录", button(R.id.btn_login).getText().toString());

        type(R.id.et_code, code);
        button(R.id.btn_login).performClick();
        // A successful login finishes the screen; the intent it started is read back afterwards.
        await(() -> login.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token is read through the same encrypted preferences the other tests use.
        String token = SecurePrefsFactory.create(login, new MasterKeyBuilder(login).useDefaultScheme().build(),
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM).getString("auth_token", null);
        assertFalse(token == null || token.isEmpty());
    }

    @Test
    public void loginWithoutTheAgreementAsksFirstAndAgreeTicksTheBox() {
        type(R.id.et_phone, "13912340003");
        type(R.id.et_code, "123456");
        // Without the ticked box the click opens LoginAgreementDialog instead of logging in.
        button(R.id.btn_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginAgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agreement)).isChecked());
        button(R.id.btn_login).performClick();
        // The second click starts logging in at once; the button label changes before any reply
        // arrives.
        assertEquals("登录中...", button(R.id.btn_login).getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // Version 9.9.9, build 999, not forced; the screen built next is expected to show its
        // notes.
        server.setNewestVersion("9.9.9", 999, false, "修复了一些问题", "https://example.invalid/app.apk");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("修复了一些问题", content.getText().toString());
        // Puts the server back to 1.0.0, build 1, the version the app sends in its version
        // headers.
        server.setNewestVersion("1.0.0", 1, false, "", "");
        again.finish();
    }

    @Test
    public void agreementLinksOpenTheirPagesAndTheOptionOpensCustomerService() {
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_agreement)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected in the agreement text; only the first is clicked here.
        assertEquals(2, links.length);
        links[0].onClick(login.findViewById(R.id.tv_agreement));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.vendor.example/client/#/agreement/user-agreement", page.getStringExtra("url"));

        // The option view starts a dial intent, which opens the dialer without placing a call.
        login.findViewById(R.id.tv_option).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }
}
