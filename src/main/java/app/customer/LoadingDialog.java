/*
 * Builds a small centered loading dialog entirely in its constructor, so it can be shown as soon
 * as it exists. The screen behind it is not dimmed. Unlike the other dialogs here, an outside tap
 * closes it.
 */
package app.customer;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import com.lantelio.app.b.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(ComponentActivity componentActivity) {
        super(componentActivity, R.style.DialogTheme);
        setContentView(R.layout.dialog_loading);
        TextView textView = (TextView) findViewById(R.id.tv_loading);
        Window window = getWindow();
        if (window != null) {
            // Amount 0 and clearing FLAG_DIM_BEHIND leave the screen behind undimmed. The
            // window sits centered.
            window.setDimAmount(0.0f);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        // An outside tap cancels the dialog, which also dismisses it.
        setCanceledOnTouchOutside(true);
    }
}
