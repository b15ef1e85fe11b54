/*
 * Static helpers built around the application instance: dp and sp to pixel conversion, the
 * installed package's version, clipboard copying, and a guarded JavaScript call in a WebView.
 * Several methods swallow failures and return a neutral value (0, an empty string, null) or do
 * nothing, instead of throwing.
 */
package app.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import com.lantelio.app.b.MyApplication;
import kotlin.text.StringsKt;

public final class AppUtils {

    public static int dpToPx(float dp) {
        Resources resources = MyApplication.instance().getResources();
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        float fontScale = resources.getConfiguration().fontScale;
        // Scales by both the user's font scale and the screen density: 14 sp at fontScale 1.3 and
        // density 2.0 gives 36.4 + 0.5, cast to 36.
        return (int) ((fontScale * resources.getDisplayMetrics().density * sp) + 0.5f);
    }

    public static long getVersionCode() {
        Application applicationContext = MyApplication.instance();
        try {
            PackageInfo packageInfo = getPackageInfo(applicationContext);
            if (packageInfo != null) {
                // getLongVersionCode exists only from API 28; older devices read the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return packageInfo.getLongVersionCode();
                }
                return packageInfo.versionCode;
            }
        } catch (Exception unused) {
        }
        // Reached when package info is null or the lookup throws, so 0 means the version could not
        // be read.
        return 0L;
    }

    public static String getVersionName() {
        Application applicationContext = MyApplication.instance();
        try {
            PackageInfo packageInfo = getPackageInfo(applicationContext);
            if (packageInfo != null) {
                String name = packageInfo.versionName;
                return name == null ? "" : name;
            }
        } catch (Exception unused) {
        }
        return "";
    }

    public static void logMessage(String tag, String message) {
        // Logging is a no-op.
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests the basic PackageInfo with no extra sections; any failure is
            // printed and turns into null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = null;
        Context context = MyApplication.instance();
        // Null or empty text returns before the clipboard service is looked up, leaving the
        // clipboard unchanged.
        if (text == null || text.length() == 0) {
            return;
        }
        try {
            Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (systemService instanceof ClipboardManager) {
                clipboard = (ClipboardManager) systemService;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clipboard != null) {
            try {
                clipboard.setPrimaryClip(ClipData.newPlainText("DemoApp_Clipboard", text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String buildFunctionCheckScript(String call) {
        int hasArguments;
        // Arguments count as present only when both '(' and ')' appear somewhere in the call.
        if (!StringsKt.contains(call, "(", false) || !StringsKt.contains(call, ")", false)) {
            hasArguments = 0;
        } else {
            hasArguments = 1;
        }
        // Strips one leading "window." so it is not doubled when the script adds its own prefix.
        if (call.startsWith("window.")) {
            call = call.substring(7);
        }
        if (hasArguments != 0) {
            // The name already carries its arguments; only the part before "(" is type-checked.
            StringBuilder builder = new StringBuilder("(typeof window.");
            int index = StringsKt.indexOf(call, "(", 0, false);
            String name;
            if (index == -1) {
                name = call;
            } else {
                name = call.substring(0, index);
            }
            // For "window.foo(1, 2)" this yields (typeof window.foo === 'function' ? window.foo(1,
            // 2) : null).
            return builder.append(name).append(" === 'function' ? window.").append(call).append(" : null)").toString();
        }
        // Without parentheses the function is called with no arguments: "foo" becomes (typeof
        // window.foo === 'function' ? window.foo() : null).
        return new StringBuilder("(typeof window.").append(call).append(" === 'function' ? window.").append(call)
                .append('(').append("").append(") : null)").toString();
    }

    public static void evaluateScript(WebView webView, String call) {
        try {
            // No result callback is passed and any exception is discarded, so the caller gets no
            // feedback.
            webView.evaluateJavascript(buildFunctionCheckScript(call), null);
        } catch (Exception unused) {
        }
    }
}
