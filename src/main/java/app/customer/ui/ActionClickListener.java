/*
 * Routes clicks from HomeFragment's views by an action index fixed at construction. Index 0 opens
 * a web page in WebActivity. Index 1 and every other index open a CustomerSelectDialog built with
 * the value 1. Every branch runs on the fragment's host activity.
 */
package app.customer.ui;

import app.customer.CustomerSelectDialog;


import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lantelio.app.b.ui.activity.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment homeFragment;

    public ActionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.homeFragment;
        // requireActivity throws IllegalStateException once the fragment is detached, so a click
        // that arrives after detach fails here instead of opening anything.
        switch(this.action) {
            case 0: {
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                WebActivity.openUrl(activity, "https://www.portal.example/client/#/my/visitor-code");
                return;
            }
            case 1: {
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                new CustomerSelectDialog(activity, 1).show();
                return;
            }
            // Index 2, which HomeFragment uses for secondButton, lands here and opens the same
            // dialog as index 1.
            default: {
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                new CustomerSelectDialog(activity, 1).show();
            }
        }
    }
}
