/*
 * Hosts one web page in a full-screen WebView and connects it to native code. openUrl starts the
 * activity with a "url" extra. onCreate builds the view, configures the WebView, installs the view
 * and chrome clients, exposes a JsBridge to page scripts and loads that URL. Lifecycle callbacks
 * tell the page when it is shown or hidden and destroy the WebView at the end. Picked media comes
 * back through onPicturesSelected, which sorts the URIs and sends still images through
 * convertUrisToFiles for compression before a WebCallback receives them.
 */
package com.lantelio.app.b.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.lantelio.app.b.R;

import databinding.ActivityWebBinding;

import app.i18n.LangResources;

import app.listeners.ActionCallback;
import app.listeners.AppWebChromeClient;
import app.listeners.AppWebViewClient;
import app.listeners.PictureSelectActivity;
import app.listeners.WebBackCallback;
import app.listeners.WebCallback;

import app.network.ServiceProvider;

import app.util.AppUtils;
import app.util.BackgroundExecutor;
import app.util.MultiCompressCallback;

import app.webbridge.JsBridge;

import app.util.UriUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebActivity extends PictureSelectActivity {

    /**
     * Mode value handed to AppWebChromeClient in onCreate.
     */
    public static final int CHROME_CLIENT_MODE = 0;

    /**
     * The one way into an in-app page: the activity reads the "url" extra. A context that is not
     * an activity starts it in a new task.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Pending callback that onPicturesSelected answers with an empty array and then clears when
     * the selection result is a null list.
     */
    public ValueCallback filePathCallback;
    /**
     * Assigned in onCreate; every later method reads it and throws an uninitialized-property error
     * if it is still null.
     */
    public ActivityWebBinding binding;

    @Override
    public final void onPicturesSelected(List list) {
        if (list != null) {
            ArrayList videoUris = new ArrayList<>();
            ArrayList imageUris = new ArrayList<>();
            ArrayList otherUris = new ArrayList<>();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Uri uri = (Uri) it.next();
                if (uri == null) {
                    continue;
                }
                // Split by MIME type: only still images go through file conversion
                String type = getContentResolver().getType(uri);
                if (type != null && type.startsWith("video/")) {
                    videoUris.add(uri);
                } else if (type == null || !type.startsWith("image/") || type.equals("image/gif")) {
                    otherUris.add(uri);
                } else {
                    imageUris.add(uri);
                }
            }
            // The passthrough list holds the others first, then the videos if there are any. The
            // image list is handed separately to convertUrisToFiles, whose result goes to the
            // WebCallback.
            ArrayList resultUris = new ArrayList<>();
            resultUris.addAll(otherUris);
            // The two branches build the WebCallback with different constructors, depending on
            // whether any video was picked.
            if (!videoUris.isEmpty()) {
                resultUris.addAll(videoUris);
                convertUrisToFiles(imageUris, new WebCallback(resultUris, this));
            } else {
                convertUrisToFiles(imageUris, new WebCallback(this, resultUris, 0));
            }
        } else {
            // A null list means nothing came back, so the pending callback gets an empty array and
            // is dropped, and this activity does not answer it again.
            ValueCallback valueCallback = this.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(new Uri[0]);
            }
            this.filePathCallback = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout without the web_view child fails just below with a NullPointerException naming
        // the missing resource.
        View root = getLayoutInflater().inflate(R.layout.activity_web, null, false);

        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.web_view);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.web_view)));
        }

        binding = new ActivityWebBinding((ConstraintLayout) root, webView);
        setContentView(root);

        // Because the callback is tied to this lifecycle owner, back presses reach WebBackCallback
        // only while the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new WebBackCallback(this));

        ActivityWebBinding activityWebBinding = binding;
        if (activityWebBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        WebSettings settings = activityWebBinding.webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of the HTTP
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Appends the app marker and version to the default user agent, so requests from this
        // WebView can be told apart from a plain browser.
        settings.setUserAgentString(settings.getUserAgentString() + " lantelio_android_" + AppUtils.getVersionName());

        ActivityWebBinding activityWebBinding2 = binding;
        if (activityWebBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        activityWebBinding2.webView.setWebViewClient(new AppWebViewClient());

        ActivityWebBinding activityWebBinding3 = binding;
        if (activityWebBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        activityWebBinding3.webView.setWebChromeClient(new AppWebChromeClient(this, CHROME_CLIENT_MODE));

        ActivityWebBinding activityWebBinding4 = binding;
        if (activityWebBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        WebView page = activityWebBinding4.webView;
        // The bridge receives the lifecycle scope, so any coroutine it starts there is cancelled
        // when the activity is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        JsBridge nativeBridge = new JsBridge(this, page, scope);
        // Page scripts reach the bridge through the global object named LookFor.
        page.addJavascriptInterface(nativeBridge, "LookFor");

        // A missing extra falls back to an empty string, so loadUrl is still called.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }

        ActivityWebBinding activityWebBinding5 = binding;
        if (activityWebBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        activityWebBinding5.webView.loadUrl(url);
    }

    /**
     * The WebView is stopped, emptied of child views and destroyed before super.onDestroy runs. A
     * ServiceProvider task is then queued on BackgroundExecutor.
     */
    @Override
    public final void onDestroy() {
        ActivityWebBinding activityWebBinding = binding;
        if (activityWebBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityWebBinding.webView.stopLoading();
        ActivityWebBinding activityWebBinding2 = binding;
        if (activityWebBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityWebBinding2.webView.removeAllViews();
        ActivityWebBinding activityWebBinding3 = binding;
        if (activityWebBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityWebBinding3.webView.destroy();
        BackgroundExecutor.execute(new ServiceProvider(2));
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityWebBinding activityWebBinding = binding;
        if (activityWebBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Asks the page to run its global __onShow__ on each resume, including the first one right
        // after onCreate.
        AppUtils.evaluateScript(activityWebBinding.webView, "__onShow__()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        ActivityWebBinding activityWebBinding = binding;
        if (activityWebBinding != null) {
            // Pairs with onResume: the page is sent __onHide__ when the activity stops, not when
            // it pauses.
            AppUtils.evaluateScript(activityWebBinding.webView, "__onHide__()");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Resolves each URI to a local File, then compresses every entry and collects the results by
     * input position. The file list keeps the input's length: a URI that cannot be resolved leaves
     * null at its index.
     */
    public static void convertUrisToFiles(ArrayList list, Function1 listener) {
        ArrayList files = new ArrayList<>(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            File file = null;
            resolve:
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    int hashCode = scheme.hashCode();
                    // Each hash branch is confirmed with equals, so only the file and content
                    // schemes resolve. Any other scheme, a null one included, reaches the
                    // unsupported-scheme log.
                    if (hashCode == 3143036) {
                        if (scheme.equals("file")) {
                            // A file URI maps straight to its path; a URI with no path gives null.
                            String path = uri.getPath();
                            if (path != null) {
                                file = new File(path);
                            }
                            break resolve;
                        }
                    } else if (hashCode == 951530617 && scheme.equals("content")) {
                        // For a content URI, a real filesystem path is used only if that file
                        // exists; otherwise getFileFromContentUri supplies the file. Any exception
                        // is logged and leaves null.
                        try {
                            String filePath = UriUtils.getPathFromUri(uri);
                            if (filePath != null) {
                                File pathFile = new File(filePath);
                                if (pathFile.exists()) {
                                    file = pathFile;
                                    break resolve;
                                }
                            }
                            file = UriUtils.getFileFromContentUri(uri);
                        } catch (Exception e) {
                            AppUtils.logMessage("UriUtils", "getFileFromContentUri: " + e.getMessage());
                        }
                        break resolve;
                    }
                }
                AppUtils.logMessage("UriUtils", "uriToFile: unsupported uri scheme: " + uri.getScheme());
            }
            files.add(file);
        }
        ActionCallback toUris = new ActionCallback(0, listener);
        // With no entries, no compression callback would run, so the callback is invoked at once
        // with an empty list.
        if (files.isEmpty()) {
            toUris.invoke(EmptyList.INSTANCE);
        } else {
            // Results are pre-filled with nulls to full size, so each compression callback can
            // write its own slot whatever order they finish in. Every callback shares the same
            // counter and total.
            ArrayList results = new ArrayList<>();
            AtomicInteger completed = new AtomicInteger(0);
            int size = files.size();
            for (int i = 0; i < size; i++) {
                results.add(null);
            }
            Iterator iterator = files.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // Throws only if the counter has wrapped negative, which needs more than
                // Integer.MAX_VALUE entries.
                if (index >= 0) {
                    // Each entry, null ones included, is compressed together with its position, so
                    // the result for the URI at index 2 lands in results slot 2.
                    LangResources.compressImage(100, (File) next, new MultiCompressCallback(results, index, completed, size, toUris));
                    index = nextIndex;
                } else {
                    throw new ArithmeticException("Index overflow has happened.");
                }
            }
        }
    }
}
