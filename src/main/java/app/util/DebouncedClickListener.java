/*
 * Wraps a click listener so that clicks within interval milliseconds of the last accepted click
 * are dropped.
 */
package app.util;

import android.view.View;

import app.click.ClickDebounce;

public final class DebouncedClickListener implements View.OnClickListener {

    public final long interval;

    public final View.OnClickListener listener;

    public DebouncedClickListener(long interval, View.OnClickListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // lastClickTime is static, shared by every instance, so one view's click blocks the
        // others; rejected clicks leave it unchanged.
        if (Math.abs(System.currentTimeMillis() - ClickDebounce.lastClickTime) < this.interval) {
            return;
        }
        ClickDebounce.lastClickTime = System.currentTimeMillis();
        this.listener.onClick(view);
    }
}
