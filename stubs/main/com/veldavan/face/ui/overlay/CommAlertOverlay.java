// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Verification kit stand-in: the kit's alert box (title, message, cancel, confirm), built in code. */
public class CommAlertOverlay extends FrameLayout {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView cancelView;
    public final TextView confirmView;
    public CommAlertOverlayListener listener;

    public interface CommAlertOverlayListener {
        void onCancel();
        void onConfirm();
    }

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        cancelView = new TextView(context);
        confirmView = new TextView(context);
        for (TextView v : new TextView[]{titleView, messageView, cancelView, confirmView}) {
            box.addView(v);
        }
        addView(box);
        cancelView.setText(android.R.string.cancel);
        confirmView.setText(android.R.string.ok);
        cancelView.setOnClickListener(v -> { if (listener != null) listener.onCancel(); });
        confirmView.setOnClickListener(v -> { if (listener != null) listener.onConfirm(); });
    }

    public void setCommAlertOverlayListener(CommAlertOverlayListener listener) { this.listener = listener; }

    public void setMessageText(String text) { messageView.setText(text); }

    public void setTitleColor(int color) { titleView.setTextColor(color); }

    public void setMessageColor(int color) { messageView.setTextColor(color); }

    public void setCancelColor(int color) { cancelView.setTextColor(color); }

    public void setConfirmColor(int color) { confirmView.setTextColor(color); }
}
