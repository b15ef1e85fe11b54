/*
 * Chooses the first screen. With stored consent, navigateToNextScreen reads the auth token from
 * encrypted preferences. It opens the main screen when a token exists, or otherwise the login
 * screen as a new, cleared task. Without consent, a privacy dialog is shown instead, and a
 * background task is queued on every onCreate whichever branch ran.
 */
package com.lantelio.app.b.ui.activity;

import androidx.security.crypto.MasterKey;
import app.util.MasterKeyBuilder;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import android.content.SharedPreferences;
import app.util.SecurePrefsFactory;

import app.listeners.BaseActivity;
import app.listeners.LaunchActionHandler;

import app.customer.PrivacyDialog;

import app.util.BackgroundExecutor;

import app.network.ServiceProvider;

import storage.MmkvStore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantelio.app.b.R;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {
    /**
     * Both branches end with finish(), so the splash screen does not stay in the back stack. An
     * empty token is handled like a missing one.
     */
    public final void navigateToNextScreen() {
        MasterKeyBuilder masterKeyBuilder = new MasterKeyBuilder(this);
        masterKeyBuilder.useDefaultScheme();
        MasterKey masterKey = masterKeyBuilder.build();
        PrefKeyEncryptionScheme prefKeyScheme = PrefKeyEncryptionScheme.AES256_SIV;
        PrefValueEncryptionScheme prefValueScheme = PrefValueEncryptionScheme.AES256_GCM;
        String token = SecurePrefsFactory.create(this, masterKey, prefKeyScheme, prefValueScheme).getString("auth_token", null);
        if (token == null || token.length() == 0) {
            MasterKeyBuilder masterKeyBuilder2 = new MasterKeyBuilder(this);
            masterKeyBuilder2.useDefaultScheme();
            // The key is removed even when it held an empty string, so later reads return null
            // rather than "".
            SharedPreferences.Editor editor = SecurePrefsFactory.create(this, masterKeyBuilder2.build(), prefKeyScheme, prefValueScheme).edit();
            editor.remove("auth_token");
            editor.apply();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // No flags here: the current task is reused, and finish() below removes the splash
            // from it.
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) view);
        // Without the stored consent, this method does not navigate. The only follow-up wired
        // here is the LaunchActionHandler set on the dialog.
        if (MmkvStore.canReadDeviceInfo()) {
            navigateToNextScreen();
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.listener = new LaunchActionHandler(this, 1);
            privacyDialog.show();
        }
        // Queued after either branch, so it runs whether or not consent was found.
        BackgroundExecutor.execute(new ServiceProvider(2));
    }
}
