/*
 * Carries out one JavaScript bridge call on the UI thread and answers the page. Actions 0 to 5
 * open login, go back, return the stored token, start a mini-program share, open a page and launch
 * a mini program; any other number dials the phone. Each branch reads the page's callback name
 * from the JSON params and replies through JsBridge.evaluateCallback with success and flag 8. In
 * actions 3 and up, an exception instead sends a failure reply with the exception message and flag
 * 4.
 */
package app.webbridge;

import app.util.ActivityStack;
import app.util.BackgroundExecutor;
import app.util.CustomerServiceHelper;
import app.util.GlideFileTask;
import app.util.MasterKeyBuilder;
import app.util.SecurePrefsFactory;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;

import com.lantelio.app.b.ui.activity.LoginActivity;
import com.lantelio.app.b.ui.activity.WebActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.internal.Intrinsics;

import oss.CommonHelper;

import org.json.JSONObject;

// Runs one JS bridge call on the UI thread; action selects the call
public final class WebBridgeTask implements Runnable {
    public final int action;
    public final String params;
    public final JsBridge bridge;

    /**
     * Both constructors take the same three values in a different order and set the same fields.
     */
    public WebBridgeTask(String params, JsBridge bridge, int action) {
        this.action = action; this.params = params;
        this.bridge = bridge;
    }

    public WebBridgeTask(JsBridge bridge, String params, int action) {
        this.action = action; this.bridge = bridge;
        this.params = params;
    }

    @Override
    public final void run() {
        String input = params;
        switch (action) {
            case 0: {
                JsBridge jsBridge = bridge;
                String callback = JsBridge.parseCallback(input);
                // Success is reported as soon as the login screen is started, without waiting for
                // a login to finish.
                LoginActivity.start(jsBridge.activity);
                JsBridge.evaluateCallback(jsBridge, callback, true, null, null, 8);
            }
            break;
            case 1: {
                JsBridge jsBridge = bridge;
                WebActivity currentActivity = jsBridge.activity;
                // Going through the back dispatcher lets any registered back callback handle the
                // press first.
                currentActivity.getOnBackPressedDispatcher().onBackPressed();
                JsBridge.evaluateCallback(jsBridge, JsBridge.parseCallback(input), true, null, null, 8);
            }
            break;
            case 2: {
                JsBridge jsBridge = bridge;
                WebActivity tokenActivity = jsBridge.activity;
                // The master-key scheme and the key and value encryption schemes must match those
                // used when the token was stored, or the token cannot be read back.
                MasterKeyBuilder keyBuilder = new MasterKeyBuilder(tokenActivity);
                keyBuilder.useDefaultScheme();

                String token = SecurePrefsFactory.create(tokenActivity, keyBuilder.build(), PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM).getString("auth_token", null);
                String callback = JsBridge.parseCallback(input);

                // A missing token is sent as null data, and success is still true.
                JsBridge.evaluateCallback(jsBridge, callback, true, token, null, 8);
            }
            break;
            case 3: {
                JsBridge jsBridge = bridge;
                Dialog loadingDialog = jsBridge.dialog;
                // The dialog stays up until step 0 of the share chain, a failed image or the catch
                // below dismisses it.
                loadingDialog.show();
                try {
                    String shareParams = input;
                    JSONObject jsonObject = new JSONObject(shareParams);
                    String callback = jsonObject.optString("callback");
                    String title = jsonObject.optString("title");
                    String description = jsonObject.optString("description");
                    String userName = jsonObject.optString("userName");
                    String path = jsonObject.optString("path");
                    int programType = jsonObject.optInt("miniProgramType");
                    String imageUrl = jsonObject.optString("thumbUrl");

                    WebActivity activityContext = jsBridge.activity;
                    ShareImageTask shareImageTask = new ShareImageTask(jsBridge, shareParams, title, description, userName, path, programType);
                    // Without a thumbUrl, the share task gets null and fails the share. Otherwise
                    // GlideFileTask runs on the background executor and hands its result to the
                    // share task.
                    if (TextUtils.isEmpty(imageUrl)) {
                        shareImageTask.invoke(null);
                    } else {
                        BackgroundExecutor.execute(new GlideFileTask(activityContext, imageUrl, shareImageTask));
                    }
                    Intrinsics.checkNotNull(callback);
                    // Success is answered right after the share chain is launched, before any
                    // download or send completes; a later failure then sends a second reply to the
                    // same callback.
                    JsBridge.evaluateCallback(jsBridge, callback, true, null, null, 8);
                } catch (Exception e) {
                    // parseCallback reads the params again and yields an empty name when the JSON
                    // itself was invalid.
                    JsBridge.evaluateCallback(jsBridge, JsBridge.parseCallback(input), false, null, e.getMessage(), 4);
                    loadingDialog.dismiss();
                }
            }
            break;
            case 4: {
                JsBridge jsBridge = bridge;

                try {
                    JSONObject jsonObj = new JSONObject(input);
                    String callback = jsonObj.optString("callback");
                    String page = jsonObj.optString("page");

                    WebActivity currentActivity = jsBridge.activity;
                    Intrinsics.checkNotNull(page);
                    // Any page string is opened, including an empty one when the key is missing.
                    WebActivity.openUrl(currentActivity, page);
                    Intrinsics.checkNotNull(callback);
                    JsBridge.evaluateCallback(jsBridge, callback, true, null, null, 8);
                } catch (Exception e) {
                    JsBridge.evaluateCallback(jsBridge, JsBridge.parseCallback(input), false, null, e.getMessage(), 4);
                }
            }
            break;
            case 5: {
                JsBridge jsBridge = bridge;

                try {
                    JSONObject jsonObj = new JSONObject(input);
                    String callback = jsonObj.optString("callback");
                    String userName = jsonObj.optString("userName");
                    String path = jsonObj.optString("path");
                    int programType = jsonObj.optInt("miniProgramType");
                    IWXAPI wxApi = CustomerServiceHelper.wxApi;
                    Intrinsics.checkNotNull(userName);
                    Intrinsics.checkNotNull(path);

                    WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();

                    request.userName = userName;
                    request.path = path;
                    request.miniprogramType = programType;
                    // Success here means only that the request was handed to the WeChat SDK, not
                    // that the mini program opened.
                    wxApi.sendReq(request);

                    Intrinsics.checkNotNull(callback);
                    JsBridge.evaluateCallback(jsBridge, callback, true, null, null, 8);
                } catch (Exception e) {
                    JsBridge.evaluateCallback(jsBridge, JsBridge.parseCallback(input), false, null, e.getMessage(), 4);
                }
            }
            break;
            default: {
                JsBridge jsBridge = bridge;

                try {
                    JSONObject jsonObj = new JSONObject(input);
                    String callback = jsonObj.optString("callback");
                    String phoneNumber = jsonObj.optString("phoneNumber");

                    // The phone is dialled from the topmost tracked activity; if none is tracked,
                    // nothing is dialled but success is still reported.
                    Activity topActivity = ActivityStack.getTopActivity();
                    if (null != topActivity) {
                        CommonHelper.dialPhone(topActivity, phoneNumber);
                    }
                    Intrinsics.checkNotNull(callback);
                    JsBridge.evaluateCallback(jsBridge, callback, true, null, null, 8);
                } catch (Exception e) {
                    JsBridge.evaluateCallback(jsBridge, JsBridge.parseCallback(input), false, null, e.getMessage(), 4);
                }
            }
            break;
        }
    }

}
