/*
 * Completes two WebActivity flows, chosen by type. Types 0 and 1 finish a WebView file chooser:
 * they append the given URIs to the list held in payload, hand the whole list to the activity's
 * pending filePathCallback, and clear that callback. Any other type tries to open this app's page
 * in an app store. If that throws, it opens the String link in payload in a browser, or shows a
 * toast when there is no link or no browser.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.customer.ActionDialog;
import app.util.ToastUtils;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WebCallback implements Function1 {
    /**
     * Picks the branch in invoke. The two-argument constructor always sets it to 1.
     */
    public final int type;
    public final Activity activity;
    /**
     * Its type at runtime depends on type: an ArrayList of URIs for 0 and 1, and a String
     * (possibly null) for any other type.
     */
    public final Serializable payload;

    @Override
    public final Object invoke(Object obj) {
        Serializable payload = this.payload;
        Context context = this.activity;
        switch (this.type) {
            case 0:
                List list = (List) obj;
                ArrayList uris = (ArrayList) payload;
                // Type 0 skips a null result, and type 1 adds an empty list in its place. Either
                // way, the URIs already in payload are still delivered.
                if (list != null) {
                    uris.addAll(list);
                }
                WebActivity webActivity = (WebActivity) context;
                ValueCallback valueCallback = webActivity.filePathCallback;
                if (valueCallback != null) {
                    // The list is converted to a Uri array, the form the WebView file chooser
                    // callback takes.
                    valueCallback.onReceiveValue(uris.toArray(new Uri[0]));
                }
                // The callback is cleared after use, so a later result cannot reach the same
                // request again.
                webActivity.filePathCallback = null;
                return Unit.INSTANCE;
            case 1:
                List list2 = (List) obj;
                Collection collection = list2 != null ? list2 : EmptyList.INSTANCE;
                ArrayList chosenUris = (ArrayList) payload;
                chosenUris.addAll(collection);
                WebActivity webActivity2 = (WebActivity) context;
                ValueCallback valueCallback2 = webActivity2.filePathCallback;
                if (valueCallback2 != null) {
                    valueCallback2.onReceiveValue(chosenUris.toArray(new Uri[0]));
                }
                webActivity2.filePathCallback = null;
                return Unit.INSTANCE;
            default:
                ActionDialog actionDialog = (ActionDialog) obj;
                // Opens the app's store page; without a store, the given link is opened in a browser.
                try {
                    Context appContext = MyApplication.instance();
                    String packageName;
                    try {
                        packageName = appContext.getPackageName();
                        Intrinsics.checkNotNull(packageName);
                    } catch (Exception unused) {
                        packageName = "";
                    }
                    // The market: scheme asks an installed store app to show this package's
                    // details page.
                    Uri uri = Uri.parse("market://details?id=".concat(packageName));
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app handles the store link, startActivity throws
                    // ActivityNotFoundException, and the catch below takes over.
                    context.startActivity(intent);
                } catch (Exception e) {
                    String link = (String) payload;
                    // A null or empty link instead gives the message asking the user to install an
                    // app store.
                    if (link != null && link.length() != 0) {
                        if (!link.startsWith("http://") && !link.startsWith("https://")) {
                            link = "https://".concat(link);
                        }
                        Intent browserIntent = new Intent("android.intent.action.VIEW");
                        browserIntent.setData(Uri.parse(link));
                        browserIntent.addCategory("android.intent.category.BROWSABLE");
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT);
                        // resolveActivity first checks that some activity can take the intent. If
                        // none can, a toast says no browser is available.
                        if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(browserIntent);
                        } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            ToastUtils.showToast(Toast.LENGTH_SHORT, "无可用的浏览器应用");
                        } else {
                            Handler handler = MyApplication.mainHandler;
                            if (handler != null) {
                                ToastUtils.postToast("无可用的浏览器应用", Toast.LENGTH_SHORT, handler);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                                throw null;
                            }
                        }
                    } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, "请先安装应用市场后再完成版本更新");
                    } else {
                        Handler handler2 = MyApplication.mainHandler;
                        if (handler2 != null) {
                            ToastUtils.postToast("请先安装应用市场后再完成版本更新", Toast.LENGTH_SHORT, handler2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor. The payload must have the type that the chosen branch casts it to.
     */
    public WebCallback(Activity activity, Serializable payload, int type) {
        this.type = type;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Shortcut for the type 1 file-chooser case, taking the list that the chosen URIs are added
     * to.
     */
    public WebCallback(ArrayList list, WebActivity webActivity) {
        this.type = 1;
        this.payload = list;
        this.activity = webActivity;
    }
}
