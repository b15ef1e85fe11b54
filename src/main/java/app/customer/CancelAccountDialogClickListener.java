/*
 * Handles clicks for the account-cancellation PrivacyDialog. Type 0 closes the dialog. Any other
 * type compares the trimmed input with a fixed confirmation phrase: on a match it dismisses the
 * dialog and runs the dialog's listener, otherwise it shows a toast. The toast is posted through
 * the application's main handler when the click runs off the main thread.
 */
package app.customer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import databinding.DialogCancelAccountBinding;

import com.lantelio.app.b.MyApplication;

import app.listeners.LaunchActionHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.ToastUtils;



public final class CancelAccountDialogClickListener implements View.OnClickListener {
    public final int type;
    public final PrivacyDialog dialog;

    public CancelAccountDialogClickListener(PrivacyDialog privacyDialog, int type) {
        this.type = type;
        this.dialog = privacyDialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PrivacyDialog privacyDialog = this.dialog;
        switch (type) {
            case 0:
                privacyDialog.dismiss();
                return;
            default:
                // binding is set only in PrivacyDialog.onCreate for type 0, so a click handled
                // before then throws UninitializedPropertyAccessException.
                DialogCancelAccountBinding cancelBinding = (DialogCancelAccountBinding) privacyDialog.binding;
                if (cancelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (Intrinsics.areEqual(StringsKt.trim((CharSequence) cancelBinding.input.getText().toString()).toString(), "本人确认注销星桥云商家版账号")) {
                    // The dialog closes before the listener runs; with a null listener the click
                    // only closes the dialog.
                    privacyDialog.dismiss();
                    LaunchActionHandler launchActionHandler = (LaunchActionHandler) privacyDialog.listener;
                    if (launchActionHandler != null) {
                        launchActionHandler.invoke();
                    }
                } else if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    Handler handler = MyApplication.mainHandler;
                    if (handler != null) {
                        ToastUtils.postToast("请输入完整内容", 1, handler);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                } else {
                    ToastUtils.showToast(1, "请输入完整内容");
                }
        }
    }

}
