/*
 * Reacts to Boolean results of the cancel-account flow as a Kotlin Function1, with mode choosing
 * the meaning. Mode 0 mirrors a loading flag onto the activity's loading dialog. Any other mode
 * treats the value as the cancellation outcome. On success it toasts, removes the stored auth
 * token from encrypted preferences and restarts at LoginActivity in a fresh task. Every path
 * returns Unit.INSTANCE, as Function1 callers expect.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.CancelAccountActivity;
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

public final class CancelAccountResultHandler implements Function1 {
    public final int mode;

    public final CancelAccountActivity activity;

    public CancelAccountResultHandler(CancelAccountActivity cancelAccountActivity, int mode) {
        this.mode = mode;
        this.activity = cancelAccountActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final CancelAccountActivity cancelAccountActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Unboxing requires a non-null Boolean; a null value throws here.
                Boolean loading = (Boolean) obj;
                if (loading.booleanValue()) {
                    cancelAccountActivity.showLoadingDialog();
                } else {
                    // Hiding goes through BaseActivity's shared field. If no dialog was ever
                    // shown, the field is null and nothing happens.
                    Dialog dialog = cancelAccountActivity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            default:
                Boolean cancelled = (Boolean) obj;
                // A false outcome does nothing, so the user stays on the screen.
                if (cancelled.booleanValue()) {
                    // The toast is shown directly on the main thread and otherwise posted through
                    // MyApplication.mainHandler. That handler must be initialized first, or the
                    // access throws.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(1, "注销成功");
                    } else {
                        Handler handler = MyApplication.mainHandler;
                        if (handler != null) {
                            ToastUtils.postToast("注销成功", 1, handler);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                    // The encrypted preferences are opened with AES256_SIV for keys and AES256_GCM
                    // for values. apply writes the removal asynchronously, so it does not block
                    // the calling thread.
                    MasterKeyBuilder masterKeyBuilder = new MasterKeyBuilder(cancelAccountActivity);
                    masterKeyBuilder.useDefaultScheme();
                    SharedPreferences.Editor edit = SecurePrefsFactory.create(cancelAccountActivity, masterKeyBuilder.build(), PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM).edit();
                    edit.remove("auth_token");
                    edit.apply();
                    Intent intent = new Intent(cancelAccountActivity, (Class<?>) LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back
                    // cannot return to the signed-in screens; finish also ends this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    cancelAccountActivity.startActivity(intent);
                    cancelAccountActivity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
