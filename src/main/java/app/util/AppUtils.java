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

    /**
     * Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.625 gives 26.25 + 0.5,
     * stored as 26.
     */
    public static int dpToPx(float dp) {
        MyApplication.Companion.getClass();
        Resources resources = MyApplication.instance().getResources();
        return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Scales by both font scale and density: 14sp at fontScale 1.15 and density 2 gives 32.2 +
     * 0.5, stored as 32.
     */
    public static int spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        float fontScale = resources.getConfiguration().fontScale;
        Resources resources2 = context.getResources();
        return (int) ((fontScale * resources2.getDisplayMetrics().density * sp) + 0.5f);
    }

    public static long getVersionCode() {
        MyApplication.Companion.getClass();
        Application applicationContext = MyApplication.instance();
        try {
            PackageInfo packageInfo2 = getPackageInfo2(applicationContext);
            if (packageInfo2 != null) {
                // getLongVersionCode exists only from API 28; older releases read the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= 28) {
                    return packageInfo2.getLongVersionCode();
                }
                return packageInfo2.versionCode;
            }
        } catch (Exception unused) {
        }
        // Returns 0 when the package info cannot be read.
        return 0L;
    }

    public static String getVersionName() {
        MyApplication.Companion.getClass();
        Application applicationContext = MyApplication.instance();
        try {
            PackageInfo packageInfo2 = getPackageInfo2(applicationContext);
            if (packageInfo2 != null) {
                String str = packageInfo2.versionName;
                // Never returns null; a missing name or package info gives an empty string.
                return str == null ? "" : str;
            }
        } catch (Exception unused) {
        }
        return "";
    }

    public static void logMessage(String str, String message) {
        // Logging is a no-op.
    }

    /**
     * Returns null on any lookup failure, so callers must check for it.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void copyToClipboard(String str) {
        ClipboardManager clipboard2 = null;
        MyApplication.Companion.getClass();
        Context context = MyApplication.instance();
        // Null or empty text leaves the clipboard unchanged.
        if (str == null || str.length() == 0) {
            return;
        }
        try {
            Object systemService = context.getSystemService("clipboard");
            if (systemService instanceof ClipboardManager) {
                clipboard2 = (ClipboardManager) systemService;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clipboard2 != null) {
            try {
                clipboard2.setPrimaryClip(ClipData.newPlainText("DemoApp_Clipboard", str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String buildFunctionCheckScript(String str) {
        int i;
        if (!StringsKt.contains(str, "(", false) || !StringsKt.contains(str, ")", false)) {
            i = 0;
        } else {
            i = 1;
        }
        // Drops a leading "window." (7 characters) so it is not doubled below; "window.foo"
        // becomes "foo".
        if (str.startsWith("window.")) {
            str = str.substring(7);
        }
        if (i != 0) {
            // The name already carries its arguments; only the part before "(" is type-checked.
            StringBuilder builder = new StringBuilder("(typeof window.");
            int index = StringsKt.indexOf(str, "(", 0, false);
            String name;
            // An index of -1 uses the whole string as the name.
            if (index == -1) {
                name = str;
            } else {
                name = str.substring(0, index);
            }
            return builder.append(name).append(" === 'function' ? window.").append(str).append(" : null)").toString();
        }
        // Appends an empty argument list: "foo" becomes (typeof window.foo === 'function' ?
        // window.foo() : null).
        return new StringBuilder("(typeof window.").append(str).append(" === 'function' ? window.").append(str)
                .append('(').append("").append(") : null)").toString();
    }

    public static void evaluateScript(WebView webView, String str) {
        try {
            // No result callback is passed, so the value of the script is ignored, and exceptions
            // do not propagate.
            webView.evaluateJavascript(buildFunctionCheckScript(str), null);
        } catch (Exception unused) {
        }
    }
}
