/*
 * Routes clicks on the settings screen by type. Type 0 opens the personal-info web page, 1 the
 * account screen, 2 the permission settings screen, and 3 copies the invitation code. Any other
 * type signs out by removing the stored auth token from encrypted shared preferences and starting
 * the login screen in a new task.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.AccountActivity;
import com.lantelio.app.b.ui.activity.LoginActivity;
import com.lantelio.app.b.ui.activity.PermissionSettingActivity;
import com.lantelio.app.b.ui.activity.SettingActivity;
import com.lantelio.app.b.ui.activity.WebActivity;

import app.util.AppUtils;
import app.util.MasterKeyBuilder;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import android.content.SharedPreferences;
import app.util.SecurePrefsFactory;
import app.util.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.type) {
            case 0:
                WebActivity.openUrl(settingActivity, "https://www.vendor.example/client/#/my/person-info");
                break;
            case 1:
                settingActivity.startActivity(new Intent(settingActivity, AccountActivity.class));
                break;
            case 2:
                settingActivity.startActivity(new Intent(settingActivity, PermissionSettingActivity.class));
                break;
            case 3:
                String invitationCode = settingActivity.invitationCode;
                // With no invitation code loaded, the click does nothing and shows no message.
                if (invitationCode != null) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        if (handler != null) {
                            ToastUtils.postToast("邀请码复制成功", 0, handler);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    } else {
                        ToastUtils.showToast(0, "邀请码复制成功");
                    }
                    // The code goes to the system clipboard through AppUtils.
                    AppUtils.copyToClipboard(invitationCode);
                }
                break;
            default:
                // The master key and the schemes (AES256_SIV for keys, AES256_GCM for values) must
                // match the ones the token was stored with, so that the same encrypted file can be
                // read.
                MasterKeyBuilder masterKeyBuilder = new MasterKeyBuilder(settingActivity);
                masterKeyBuilder.useDefaultScheme();
                SharedPreferences.Editor editor = SecurePrefsFactory.create(settingActivity, masterKeyBuilder.build(), PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM).edit();
                editor.remove("auth_token");
                // apply writes to disk asynchronously, but the in-memory preferences already lack
                // the token when the login screen starts.
                editor.apply();
                Intent intent = new Intent(settingActivity, LoginActivity.class);
                // The back stack is cleared, so Back cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settingActivity.startActivity(intent);
                break;
        }
    }
}
