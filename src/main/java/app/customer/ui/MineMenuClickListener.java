/*
 * Handles a tap on one account-page menu row: each instance keeps the hosting MineFragment and a
 * fixed position, and onClick switches on that position to start an activity, open a fixed web
 * page through WebActivity.openUrl, or pass the activity to CustomerServiceHelper. Only position 0
 * reads shared state, the current userInfo value from the fragment's viewModel field.
 */
package app.customer.ui;

import app.account.ProfileViewModel;

import app.util.CustomerServiceHelper;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lantelio.app.b.bean.mine.UserInfoData;
import com.lantelio.app.b.ui.activity.AppDownloadActivity;
import com.lantelio.app.b.ui.activity.SettingActivity;
import com.lantelio.app.b.ui.activity.WebActivity;


import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves every menu row. The position picks the action, and any value other
 * than 0–4 falls through to the default branch.
 */
public final class MineMenuClickListener implements View.OnClickListener {

    /**
     * Host used by every branch; branches calling requireActivity throw IllegalStateException if
     * the fragment is detached when the tap arrives.
     */
    public final MineFragment fragment;
    public final int position;

    public MineMenuClickListener(MineFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MineFragment host = this.fragment;
        switch (this.position) {
            case 0:
                Intent settingsIntent = new Intent(host.requireActivity(), SettingActivity.class);
                ProfileViewModel viewModel = host.viewModel;
                if (viewModel != null) {
                    UserInfoData userInfoData = viewModel.userInfo.getValue();
                    // getValue returns null until user info has loaded, in which case the
                    // invitationCode extra is put as null.
                    settingsIntent.putExtra("invitationCode", userInfoData != null ? userInfoData.getInvitationCode() : null);
                    host.startActivity(settingsIntent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                WebActivity.openUrl(host.requireActivity(), "https://www.site.example/client/#/agreement/privacy-agreement");
                return;
            case 2:
                FragmentActivity requireActivity = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                WebActivity.openUrl(requireActivity, "https://www.site.example/client/#/agreement/service-agreement");
                return;
            case 4:
                // Unlike the other branches this uses getActivity, which returns null when the
                // fragment is detached, and passes that value on unchanged.
                CustomerServiceHelper.openCustomerService(host.getActivity());
                return;
            case 3:
                FragmentActivity requireActivity2 = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                WebActivity.openUrl(requireActivity2, "https://www.site.example/client/#/about-us");
                return;
            default:
                // Reached by position 5 and by any other value not listed above.
                host.startActivity(new Intent(host.requireActivity(), AppDownloadActivity.class));
                return;
        }
    }
}
