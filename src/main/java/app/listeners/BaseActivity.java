/*
 * Gives the app's activities a shared loading dialog and window setup. showLoadingDialog creates
 * the dialog on first use and keeps it in the public loadingDialog field, and result handlers
 * elsewhere dismiss it through that field. onCreate changes the window only when the instance is a
 * MainActivity, making its bars transparent with light bar content. Other subclasses get the
 * default window.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lantelio.app.b.ui.activity.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.customer.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Stays null until the first showLoadingDialog call, so any code that dismisses it through
     * this field must null-check it first.
     */
    public LoadingDialog loadingDialog;

    /**
     * Creates the dialog once per activity and then reuses it. It shows only when the dialog is
     * not already visible, so repeated loading=true events leave a single dialog on screen.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        Dialog dialog = this.loadingDialog;
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The main screen draws edge-to-edge with light system bars
        if (this instanceof MainActivity) {
            // The flags and transparent bar colors are set before the version branch, so both
            // branches build on the same layout.
            getWindow().getDecorView().setSystemUiVisibility(1792);
            getWindow().setStatusBarColor(0);
            getWindow().setNavigationBarColor(0);
            // From API 30 the insets controller sets light bar appearance. Below API 30 the light
            // status bar flag is added to the flags instead.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                Window window = getWindow();
                View decorView = getWindow().getDecorView();
                // The compat controller picks the API 30, 26 or legacy implementation itself.
                WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, decorView);
                insetsController.setAppearanceLightStatusBars(true);
                insetsController.setAppearanceLightNavigationBars(true);
                return;
            }
            View decorView2 = getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView2, "getDecorView(...)");
            // ORing keeps the flags set earlier in this method instead of replacing them.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() | 8192);
        }
    }
}
