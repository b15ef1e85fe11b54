/*
 * Shows, for the location, storage and camera permission groups, whether each is granted as a
 * status text, and makes each of the three rows clickable. onCreate checks six required views,
 * builds the binding from three rows and three texts, and writes each status from
 * PermissionHelper.findMissing. It then attaches PermissionClickListener instances with indices 0
 * to 2. onRestart repeats the three status writes, and the static permission arrays are shared by
 * both methods.
 */
package com.lantelio.app.b.ui.activity;

import app.listeners.BaseActivity;
import app.listeners.PermissionClickListener;

import permission.PermissionHelper;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantelio.app.b.R;

import rowlayout.SettingRowsBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionSettingActivity extends BaseActivity {
    /**
     * Assigned in onCreate; onRestart reads it directly, relying on the lifecycle running onCreate
     * before any restart.
     */
    public SettingRowsBinding binding;

    /**
     * Fine and coarse location are checked together as one group.
     */
    public static final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Chosen once when the class loads. On API 33 and above it holds the single media-images
     * permission; below that it holds the read and write external-storage pair. The SDK level does
     * not change while the process runs, so fixing it at load time is enough.
     */
    public static final String[] storagePermissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final String[] cameraPermissions = {"android.permission.CAMERA"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lookup sets id first, so the exception at the end names the first absent view.
        View view = getLayoutInflater().inflate(R.layout.activity_permission_setting, null, false);
        int id = R.id.rl_camera;
        RelativeLayout cameraRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_camera);
        if (cameraRow != null) {
            id = R.id.rl_location;
            RelativeLayout locationRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_location);
            if (locationRow != null) {
                id = R.id.rl_storage;
                RelativeLayout storageRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_storage);
                if (storageRow != null) {
                    id = R.id.tv_camera_status;
                    TextView cameraStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tv_camera_status);
                    if (cameraStatus != null) {
                        id = R.id.tv_location_status;
                        TextView locationStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tv_location_status);
                        if (locationStatus != null) {
                            id = R.id.tv_storage_status;
                            TextView storageStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tv_storage_status);
                            if (storageStatus != null) {
                                LinearLayout rootView = (LinearLayout) view;
                                // Rows and texts are passed in lookup order: the camera, location
                                // and storage rows, then the three status texts.
                                this.binding = new SettingRowsBinding(rootView, cameraRow, locationRow,
                                        storageRow, cameraStatus, locationStatus, storageStatus);
                                setContentView(rootView);
                                // A group shows "已开启" only when findMissing returns an empty
                                // result. A single missing permission in the group leaves "去开启".
                                // onRestart sets them again on return from the system settings screen.
                                boolean locationGranted = PermissionHelper.findMissing(this, locationPermissions).isEmpty();
                                SettingRowsBinding rowsBinding = this.binding;
                                String notGranted = "去开启";
                                if (rowsBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) rowsBinding.fifthView).setText(locationGranted ? "已开启" : "去开启");
                                boolean storageGranted = PermissionHelper.findMissing(this, storagePermissions).isEmpty();
                                SettingRowsBinding rowsBinding2 = this.binding;
                                if (rowsBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) rowsBinding2.sixthView).setText(storageGranted ? "已开启" : "去开启");
                                boolean cameraGranted = PermissionHelper.findMissing(this, cameraPermissions).isEmpty();
                                SettingRowsBinding rowsBinding3 = this.binding;
                                if (rowsBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) rowsBinding3.fourthView).setText(cameraGranted ? "已开启" : notGranted);
                                // The three row listeners differ only by their second argument.
                                SettingRowsBinding rowsBinding4 = this.binding;
                                if (rowsBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((RelativeLayout) rowsBinding4.secondView).setOnClickListener(new PermissionClickListener(this, 0));
                                SettingRowsBinding rowsBinding5 = this.binding;
                                if (rowsBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((RelativeLayout) rowsBinding5.thirdView).setOnClickListener(new PermissionClickListener(this, 1));
                                SettingRowsBinding rowsBinding6 = this.binding;
                                if (rowsBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((RelativeLayout) rowsBinding6.firstView).setOnClickListener(new PermissionClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRestart() {
        // Runs only when the stopped activity starts again, never on first launch, so the texts
        // written in onCreate are recomputed here from the current grants.
        super.onRestart();
        ((TextView) binding.fifthView).setText(PermissionHelper.findMissing(this, locationPermissions).isEmpty() ? "已开启" : "去开启");
        ((TextView) binding.sixthView).setText(PermissionHelper.findMissing(this, storagePermissions).isEmpty() ? "已开启" : "去开启");
        ((TextView) binding.fourthView).setText(PermissionHelper.findMissing(this, cameraPermissions).isEmpty() ? "已开启" : "去开启");
    }
}
