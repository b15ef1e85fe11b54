/*
 * Drives the Mine tab and the account screens under Robolectric against the backend server from
 * Backend.server(), checking both what the UI shows and what the backend holds afterwards. Each
 * test first stores a token with login, builds a screen, clicks through click, and reads the
 * outcome from toasts, started intents, bindings, view-model LiveData or the clipboard. Network
 * results arrive asynchronously, so tests wait with await on a condition rather than asserting
 * right after a click. post sends a request straight to the backend with a chosen token, letting a
 * test confirm a change such as a moved number or a cancelled account.
 */
package app.account;

import static testing.MainLoop.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;

import com.alipay.face.api.ZIMFacade;
import com.lantelio.app.b.R;
import com.lantelio.app.b.ui.activity.AccountActivity;
import com.lantelio.app.b.ui.activity.AppDownloadActivity;
import com.lantelio.app.b.ui.activity.CancelAccountActivity;
import com.lantelio.app.b.ui.activity.ChangePhoneActivity;
import com.lantelio.app.b.ui.activity.LoginActivity;
import com.lantelio.app.b.ui.activity.MainActivity;
import com.lantelio.app.b.ui.activity.PermissionSettingActivity;
import com.lantelio.app.b.ui.activity.SettingActivity;
import com.lantelio.app.b.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantelio.host.Backend;
import org.lantelio.server.TenantServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.click.ClickDebounce;
import app.customer.InputDialog;
import app.customer.PrivacyDialog;
import app.customer.ui.MineFragment;
import app.util.MasterKeyBuilder;
import app.util.SecurePrefsFactory;
import databinding.DialogCancelAccountBinding;

/** The jobs of the Mine tab and the account screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Static, so all tests of the class talk to the one server object fetched at class load and
     * build URLs from its base.
     */
    static final TenantServer server = Backend.server();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * login writes auth_token here and the logout tests read it back. The key scheme, value scheme
     * and default-scheme master key have to match the app's own store, or the two sides would not
     * see the same entry.
     */
    static SharedPreferences prefs() {
        return SecurePrefsFactory.create(app(), new MasterKeyBuilder(app()).useDefaultScheme().build(),
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
    }

    /** Logs the mobile in on the stand-in and stores its token as the app does. */
    static String login(String mobile) {
        // commit rather than apply writes synchronously, so the activity built right after already
        // finds the token when it sends its first request.
        String token = server.tokenFor(mobile);
        prefs().edit().putString("auth_token", token).commit();
        return token;
    }


    /** A click long after the last one, as the app's click debounce wants. */
    static void click(View view) {
        // Zeroing the debounce timestamp makes each click look far from the previous one, so two
        // quick clicks in a test are not dropped as a double tap.
        ClickDebounce.lastClickTime = 0;
        view.performClick();
        // Draining the main looper runs what the click posted (dialogs, toasts, started
        // activities) before the caller asserts; work on other threads still needs await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Latest toast only, so a test that expects a particular message must check it before
        // another toast replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next(Activity activity) {
        // Pops the next started intent from the shadow's queue and returns null when none was
        // started, which the refused-code test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The stand-in's reply to a POST with this token. */
    static String post(String path, String token) throws Exception {
        // Builds the URL by plain concatenation, so path is given without a leading slash,
        // relative to the server's base URL.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("auth_token", token);
        // Output must be enabled before getOutputStream. The empty JSON body is written and closed
        // by try-with-resources before the reply is read.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // Returns the raw reply text; callers only search it with contains instead of parsing it.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static MineFragment openMine(ActivityController<MainActivity> main) throws InterruptedException {
        // setup runs create, start and resume, so the bottom navigation exists before the tab is
        // switched.
        MainActivity activity = main.setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.nav_mine);
        MineFragment mine = activity.mineTab;
        // The tab's view model and its userInfo fill in after the user-info request returns;
        // waiting here lets every caller read the profile at once.
        await(() -> mine.viewModel != null && mine.viewModel.userInfo.getValue() != null);
        return mine;
    }

    @Test
    public void mineShowsTheUsersProfile() throws Exception {
        login("13800000001");
        MineFragment mine = openMine(Robolectric.buildActivity(MainActivity.class));
        // Values seeded for this mobile: the nickname appears in textNickName and the store name
        // in textAge.
        assertEquals("张店长", mine.binding.textNickName.getText().toString());
        assertEquals("示例家居体验店", mine.binding.textAge.getText().toString());
    }

    @Test
    public void invitationCodeIsSentOnceThenTheRowOpensTheWebPage() throws Exception {
        login("13500000201");
        MineFragment mine = openMine(Robolectric.buildActivity(MainActivity.class));
        // While the user is not yet invited, this row opens the invitation-code dialog instead of
        // a page.
        click(mine.binding.textView);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty field is refused with a toast before any request.
        click(dialog.inputBinding.confirmButton);
        assertEquals("请填写邀请码", toast());
        dialog.inputBinding.inviteCodeInput.setText("A1B2C3");
        click(dialog.inputBinding.confirmButton);
        // Success is seen only through the toast, so the test waits for it; the dialog must then
        // be closed and the profile marked invited.
        await(() -> "填写成功".equals(toast()));
        assertFalse(dialog.isShowing());
        assertTrue(mine.viewModel.userInfo.getValue().getHasBeInvited());
        // Now that hasBeInvited is true, the same row starts WebActivity on the invitation page
        // rather than reopening the dialog.
        click(mine.binding.textView);
        Intent web = next(mine.requireActivity());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/client/#/my"));
    }

    @Test
    public void menuRowsOpenWhatTheyNameAndSettingsCopiesAndLogsOut() throws Exception {
        login("13500000301");
        MineFragment mine = openMine(Robolectric.buildActivity(MainActivity.class));
        Activity host = mine.requireActivity();
        // pages and rows are paired by index: clicking rows[i] must start a page whose url ends
        // with pages[i].
        String[] pages = {"privacy-agreement", "service-agreement", "about-us"};
        View[] rows = {mine.binding.menuPrivacyPolicy, mine.binding.menuServiceContract, mine.binding.menuAboutUs};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertTrue(next(host).getStringExtra("url").endsWith(pages[i]));
        }
        click(mine.binding.menuCustomerService);
        assertEquals(Intent.ACTION_DIAL, next(host).getAction());
        click(mine.binding.menuSetting);
        Intent settings = next(host);
        String code = mine.viewModel.userInfo.getValue().getInvitationCode();
        // The settings row hands the profile's invitation code to SettingActivity as an extra.
        assertEquals(code, settings.getStringExtra("invitationCode"));

        // Building SettingActivity from the captured intent gives it the extra as the app would;
        // the code then shows in fifthView.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals(code, ((TextView) setting.binding.fifthView).getText().toString());
        // Slot roles on this screen: fourthView opens the personal-info page, firstView the
        // account screen, thirdView the permission screen, secondView copies the code and
        // sixthView logs out.
        click(setting.binding.fourthView);
        assertTrue(next(setting).getStringExtra("url").endsWith("/#/my/person-info"));
        click(setting.binding.firstView);
        assertEquals(AccountActivity.class.getName(), next(setting).getComponent().getClassName());
        click(setting.binding.thirdView);
        assertEquals(PermissionSettingActivity.class.getName(), next(setting).getComponent().getClassName());
        click(setting.binding.secondView);
        assertEquals("邀请码复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying puts the invitation code itself on the clipboard as the first item of the
        // primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(setting.binding.sixthView);
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        // Logging out removes the stored token as well as starting LoginActivity.
        assertNull(prefs().getString("auth_token", null));
    }

    @Test
    public void permissionsShowEachGroupAndOpenTheAppSettings() {
        // Only the camera permission is granted, so the camera group (fourthView) reads as on
        // while the groups in fifthView and sixthView show the prompt to turn them on.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        assertEquals("已开启", ((TextView) activity.binding.fourthView).getText().toString());
        assertEquals("去开启", ((TextView) activity.binding.fifthView).getText().toString());
        assertEquals("去开启", ((TextView) activity.binding.sixthView).getText().toString());
        click(activity.binding.secondView);
        Intent intent = next(activity);
        // secondView opens the app's system details page: the same action and package URI that
        // PermissionHelper.openSettings builds.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app().getPackageName(), intent.getDataString());
    }

    @Test
    public void faceVerificationShowsTheOutcomeFromTheBackend() throws Exception {
        login("13500000501");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // One-slot array so the lambda can count emissions; the first emission is the
        // certification status loaded on create.
        int[] results = {0};
        activity.viewModel.faceVerifyResult.observeForever(r -> results[0]++);
        await(() -> results[0] == 1);
        assertEquals("未认证", activity.binding.certifyStatusText.getText().toString());
        // ZIMFacade.passed decides the outcome of the next face check; with false the status text
        // stays unchanged.
        ZIMFacade.passed = false;
        click(activity.binding.faceVerifyRow);
        // Waiting for the second emission makes the unchanged-status check run after the failed
        // verification has been handled, not before.
        await(() -> results[0] == 2);
        assertEquals("未认证", activity.binding.certifyStatusText.getText().toString());
        ZIMFacade.passed = true;
        click(activity.binding.faceVerifyRow);
        await(() -> "已认证".equals(activity.binding.certifyStatusText.getText().toString()));
    }

    @Test
    public void changePhoneChangesTheNumberAndGoesToLogin() throws Exception {
        login("13500000601");
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        click(activity.binding.sendCodeButton);
        // An empty phone field is refused locally with the invalid-number toast.
        assertEquals("请输入正确的手机号", toast());
        activity.binding.phoneInput.setText("13500000602");
        click(activity.binding.sendCodeButton);
        await(() -> "验证码已发送至13500000602".equals(toast()));
        activity.binding.codeInput.setText("123");
        // A three-digit code leaves submit disabled, so the button depends on the code's length.
        assertFalse(activity.binding.submitButton.isEnabled());
        // Types the code the backend last sent to the new number, the only one it accepts.
        activity.binding.codeInput.setText(server.lastSmsCode("13500000602"));
        click(activity.binding.submitButton);
        await(() -> "变更手机号成功".equals(toast()));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNull(prefs().getString("auth_token", null));
        // The account's name is returned under the new number's token, so the number moved onto
        // the existing account instead of creating a new user.
        assertTrue(post("tenant/user/info", server.tokenFor("13500000602")).contains("用户0601"));
    }

    @Test
    public void cancelAccountNeedsThePhraseThenCancelsOnTheBackend() throws Exception {
        String token = login("13500000701");
        CancelAccountActivity activity = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        // The action button stays disabled until the agreement box is checked.
        assertFalse(activity.binding.actionButton.isEnabled());
        activity.binding.agreeBox.setChecked(true);
        click(activity.binding.actionButton);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        DialogCancelAccountBinding binding = (DialogCancelAccountBinding) dialog.binding;
        binding.input.setText("确认注销");
        click(binding.confirmText);
        assertEquals("请输入完整内容", toast());
        // The required phrase is the text under the hint's first ForegroundColorSpan; reading it
        // from the span keeps the test independent of the exact wording.
        Spanned hint = (Spanned) binding.hintText.getText();
        ForegroundColorSpan phrase = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        binding.input.setText(hint.subSequence(hint.getSpanStart(phrase), hint.getSpanEnd(phrase)));
        click(binding.confirmText);
        await(() -> "注销成功".equals(toast()));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNull(prefs().getString("auth_token", null));
        // After cancellation the old token is rejected: the reply body carries code 401.
        assertTrue(post("tenant/user/info", token).contains("\"code\":401"));
    }

    @Test
    public void appDownloadRowCopiesAndAsksForWeChat() throws Exception {
        login("13500000901");
        MineFragment mine = openMine(Robolectric.buildActivity(MainActivity.class));
        // Found by id instead of through the binding.
        click(mine.requireView().findViewById(R.id.menu_app_download));
        Intent intent = next(mine.requireActivity());
        assertEquals(AppDownloadActivity.class.getName(), intent.getComponent().getClassName());
        AppDownloadActivity activity = Robolectric.buildActivity(AppDownloadActivity.class, intent).setup().get();
        click(activity.binding.copyLinkView);
        assertEquals("已复制链接到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.baidu.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity.binding.shareWechatView);
        // Sharing without the messaging app installed only shows a toast and starts nothing.
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void titleBarShowsTheNameAndBackClosesTheScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        click(activity.findViewById(R.id.btn_back));
        // The title bar's back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    // A code request the backend refuses restores the button and keeps the user logged in.
    @Test
    public void refusedCodeRequestResetsTheButtonWithoutLoggingOut() throws Exception {
        login("13500000801");
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // This number already belongs to another seeded account, so the backend refuses to send a
        // code.
        activity.binding.phoneInput.setText("13800000002");
        click(activity.binding.sendCodeButton);
        await(() -> "该手机号已被绑定".equals(toast()));
        // The button is enabled again with its original label, so the user can retry at once.
        assertTrue(activity.binding.sendCodeButton.isEnabled());
        assertEquals("获取验证码", activity.binding.sendCodeButton.getText().toString());
        assertNull(next(activity));
        // A refusal does not count as an auth failure: the token stays stored.
        assertTrue(prefs().getString("auth_token", null) != null);
    }

    // Back from the system settings screen, a group granted there shows as on.
    @Test
    public void permissionLabelsFollowAGrantMadeInSettings() {
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(PermissionSettingActivity.class).setup();
        PermissionSettingActivity activity = controller.get();
        assertEquals("去开启", ((TextView) activity.binding.fifthView).getText().toString());
        // Pausing and stopping before the grant, then restarting and resuming, shows the labels
        // are recomputed when the screen returns to the foreground, not only in onCreate.
        controller.pause().stop();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.restart().resume();
        assertEquals("已开启", ((TextView) activity.binding.fifthView).getText().toString());
    }

    // An unknown code shows the backend's message and leaves the dialog open and the user not invited.
    @Test
    public void unknownInvitationCodeKeepsTheDialog() throws Exception {
        login("13500000901");
        MineFragment mine = openMine(Robolectric.buildActivity(MainActivity.class));
        click(mine.binding.textView);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputBinding.inviteCodeInput.setText("ZZZZZZ");
        click(dialog.inputBinding.confirmButton);
        // The toast text is the backend's error message for the unknown code.
        await(() -> "邀请码不存在".equals(toast()));
        assertTrue(dialog.isShowing());
        assertFalse(mine.viewModel.userInfo.getValue().getHasBeInvited());
    }
}
