/*
 * Click handler for the permission settings screen. Whatever type it was built with, each click
 * opens the app's settings through PermissionHelper for this activity.
 */
package app.listeners;

import android.view.View;

import com.lantelio.app.b.ui.activity.PermissionSettingActivity;

import permission.PermissionHelper;

public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Activity passed to PermissionHelper as the context for opening settings.
     */
    public final PermissionSettingActivity activity;

    public PermissionClickListener(PermissionSettingActivity permissionSettingActivity, int type) {
        this.type = type;
        this.activity = permissionSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        PermissionSettingActivity permissionSettingActivity = this.activity;
        switch (this.type) {
            case 0:
                PermissionHelper.openSettings(permissionSettingActivity);
                break;
            case 1:
                PermissionHelper.openSettings(permissionSettingActivity);
                break;
            default:
                PermissionHelper.openSettings(permissionSettingActivity);
                break;
        }
    }
}
