/*
 * Takes the single request held in PermissionHelper.pendingRequest and clears that slot. It asks
 * the system for the request's permissions through the Activity Result API, then passes the
 * per-permission result map to onResult and closes.
 */
package com.lantelio.app.b.utils.permission.fragment;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import permission.PermissionHelper;

/**
 * Invisible screen that asks the system for the pending request's permissions and hands the
 * result map to the request's target.
 */
public final class PermissionRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionRequest request = (PermissionRequest) PermissionHelper.pendingRequest;
        // Cleared at once, so a recreated activity or a later launch cannot answer the same
        // request twice.
        PermissionHelper.pendingRequest = null;
        if (request == null) {
            // With no pending request, the activity closes without calling anyone back.
            finish();
            return;
        }
        ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    request.onResult.invoke(result);
                    finish();
                });
        launcher.launch(request.permissions);
    }
}
