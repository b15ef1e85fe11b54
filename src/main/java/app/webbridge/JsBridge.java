/*
 * Connects web-page JavaScript to native actions. The WebView calls each exposed method off the UI
 * thread, so the method only wraps its JSON params in a WebBridgeTask with an action number and
 * posts it to the activity's UI thread. That task, and the share chain it may start, later answer
 * through evaluateCallback, which builds a call to the page's callback function. The share flow
 * uses the loading dialog across those steps.
 */
package app.webbridge;

import app.customer.LoadingDialog;

import app.util.GsonUtils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.lantelio.app.b.bean.h5.JSResultBean;
import com.lantelio.app.b.ui.activity.WebActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

// JavaScript bridge object exposed to WebView
public final class JsBridge {
    public final WebActivity activity;
    public final WebView webView;
    public final LoadingDialog dialog;

    public JsBridge(WebActivity activity, WebView webView, LifecycleCoroutineScope actionScope) {

        this.activity = activity;
        this.webView = webView;
        this.dialog = new LoadingDialog(activity);
    }

    @NotNull
    public static String parseCallback(String params) {
        // Invalid JSON or a missing key yields the empty string, which callbackTarget turns into
        // window[""].
        String callback = "";
        try {
            callback = (new JSONObject(params)).optString("callback");
            Intrinsics.checkNotNullExpressionValue(callback, "optString(...)");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return callback;
    }

    // Flag 4 drops the data, flag 8 drops the error message
    public static void evaluateCallback(JsBridge bridge, String callback, boolean success, String data, String error, int flags) {
        String resultData = data;
        String resultError = error;
        if ((flags & 4) != 0) {
            resultData = null;
        }
        if ((flags & 8) != 0) {
            resultError = null;
        }
        // Gson serialises the bean, so the page receives one JSON object built from success, the
        // data and the error after the flags have cleared them.
        String jsonData = GsonUtils.toJson(new JSResultBean<String>(success, resultData, resultError));
        String jsCode = new StringBuilder().append(callbackTarget(callback)).append("(").append(jsonData).append(");").toString();
        // Answers built on a worker thread reach the WebView on its own thread
        bridge.activity.runOnUiThread(() -> bridge.webView.evaluateJavascript(jsCode, null));
    }

    // Builds window["a"]["b"] from a dotted callback name, each name as a quoted string
    private static String callbackTarget(String callback) {
        // Example: "app.cb" splits into "app" and "cb", giving window["app"]["cb"]. Quoting each
        // name stops quotes or brackets inside it from changing the script. A null callback
        // becomes the text "null", and the -1 limit keeps empty names such as the one in "a..b".
        StringBuilder target = new StringBuilder("window");
        for (String name : String.valueOf(callback).split("\\.", -1)) {
            target.append('[').append(JSONObject.quote(name)).append(']');
        }
        return target.toString();
    }

    @JavascriptInterface
    public final void getToken(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The action numbers passed here pick the branch in WebBridgeTask.run, so the two must
        // stay in step.
        activity.runOnUiThread(new WebBridgeTask(this, params, 2));
    }

    @JavascriptInterface
    public final void makePhoneCall(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        activity.runOnUiThread(new WebBridgeTask(params, this, 6));
    }

    @JavascriptInterface
    public final void openWxMiniApp(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        activity.runOnUiThread(new WebBridgeTask(params, this, 5));
    }

    @JavascriptInterface
    public final void navigateTo(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        activity.runOnUiThread(new WebBridgeTask(params, this, 4));
    }

    @JavascriptInterface
    public final void shareWxMiniApp(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        activity.runOnUiThread(new WebBridgeTask(this, params, 3));
    }

    @JavascriptInterface
    public final void goBack(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        activity.runOnUiThread(new WebBridgeTask(this, params, 1));
    }

    @JavascriptInterface
    public final void goLogin(@NotNull String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        activity.runOnUiThread(new WebBridgeTask(this, params, 0));
    }
}
