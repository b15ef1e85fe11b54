package app.util;

import android.app.Activity;
import android.view.View;

import app.customer.ActionDialog;
import app.listeners.WebCallback;

import com.lantelio.app.b.ui.view.ButtonComponent;

import kotlin.jvm.functions.Function1;

/** The app's stock dialogs, built on ActionDialog; call them on the main thread. */
public final class DialogUtil {

    /** A notice with one button, which hands the dialog to onConfirm (may be null) and closes it. */
    public static void showMessageDialog(Activity activity, String msg, boolean cancelable, Function1 onConfirm) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.binding.titleView.setVisibility(View.GONE);
        dialog.binding.contentView.setText(msg);
        dialog.binding.cancelButton.setVisibility(View.GONE);
        setText(dialog.binding.confirmButton, "我知道了");
        dialog.listener = onConfirm;
        dialog.show();
    }

    /** The update prompt: "update" opens the store page (or url without a store); force hides "later". */
    public static void showUpdateDialog(Activity activity, String content, boolean force, String url) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.binding.titleView.setText("发现新版本");
        dialog.binding.contentView.setText(content);
        setText(dialog.binding.cancelButton, "以后再说");
        dialog.binding.cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        setText(dialog.binding.confirmButton, "立即更新");
        dialog.listener = new WebCallback(activity, url, 2);
        dialog.show();
    }

    private static void setText(ButtonComponent button, String text) {
        button.text = text;
        button.binding.text.setText(text);
    }
}
