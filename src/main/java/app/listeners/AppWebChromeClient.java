/*
 * Handles WebView chrome callbacks for two kinds of host, chosen by mode. Mode 0 serves a
 * WebActivity and handles file choosers behind a storage-permission check. Mode 1 serves a
 * ProgressWebView and drives its progress bar, its title bar and a prompt-based result signal. The
 * host field is cast to the type each mode expects, so the mode and the host passed to the
 * constructor must match. Callbacks that a mode does not handle fall through to WebChromeClient's
 * default behaviour.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import chooser.FileChooserCallback;

import permission.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import app.verify.task.VerifyTaskRunnable;

import web.ProgressWebView;
import web.WebPageController;

import com.lantelio.app.b.ui.activity.WebActivity;
import com.lantelio.app.b.utils.permission.fragment.PermissionRequest;
import com.lantelio.app.b.utils.permission.fragment.PermissionRequestActivity;

@SuppressWarnings("unchecked")
public final class AppWebChromeClient extends WebChromeClient {

    public final int mode;

    public final KeyEvent.Callback host;

    public AppWebChromeClient(KeyEvent.Callback host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Any mode other than 0 is treated as a ProgressWebView host here, unlike the title and
        // prompt callbacks, which act only for mode 1.
        switch (mode) {
            case 0: {
                super.onProgressChanged(view, newProgress);
                // The message is built and only null-checked; nothing is shown or stored.
                String msg = "onProgressChanged: " + newProgress;
                Intrinsics.checkNotNullParameter(msg, "message");
            } break;
            default: {
                ProgressWebView page = (ProgressWebView) this.host;
                if (page.options.showProgress) {
                    // Above 90 the bar turns INVISIBLE and keeps its space; for example, 95 hides
                    // it, while 40 shows it again and sets it to 40.
                    if (newProgress > 90) {
                        page.progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (page.progressBar.getVisibility() == View.INVISIBLE) {
                            page.progressBar.setVisibility(View.VISIBLE);
                        }
                        page.progressBar.setProgress(newProgress);
                    }
                } else {
                    // GONE removes the bar from the layout when the page options turn progress
                    // off.
                    page.progressBar.setVisibility(View.GONE);
                }
            } break;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        switch (mode) {
            case 0: {
                // With no params, returning false leaves the chooser unhandled and the callback
                // unused.
                if (params == null) {
                    return false;
                }
                final WebActivity activity = (WebActivity) host;

                // The activity holds the callback so the picker result can be delivered later;
                // returning true below means the WebView waits for it.
                activity.filePathCallback = callback;
                final String[] acceptTypes = params.getAcceptTypes();
                Intrinsics.checkNotNullExpressionValue(acceptTypes, "getAcceptTypes(...)");
                final boolean multiple = params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;

                final String[] requestPermissions = PictureSelectActivity.storagePermissions;

                // When every storage permission is already granted, the picker opens at once.
                if (PermissionHelper.findMissing(activity, requestPermissions).isEmpty()) {
                    activity.openPicker(acceptTypes, multiple);
                } else {
                    // Ask for the storage permissions before opening the picker
                    PermissionRequest request = new PermissionRequest();
                    request.host = activity;
                    request.permissions = requestPermissions;
                    request.key = "scene_storage";
                    // The callback carries the accept types, the multiple flag and the scene key,
                    // so it can open the picker with the chooser's settings once it is invoked.
                    request.onResult = new FileChooserCallback(activity, acceptTypes, multiple, "scene_storage");

                    // Checked again just before requesting; if the permissions are granted by
                    // then, the callback is run directly with null.
                    if (PermissionHelper.findMissing(activity, requestPermissions).isEmpty()) {
                        FileChooserCallback cb = (FileChooserCallback) request.onResult;
                        if (cb != null) {
                            cb.invoke(null);
                        }
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The request reaches PermissionRequestActivity through this static field
                        // rather than the intent, and the launch is skipped if the activity is
                        // finishing or destroyed.
                        PermissionHelper.pendingRequest = request;
                        activity.startActivity(new Intent(activity, PermissionRequestActivity.class));
                    }

                }

                return true;
            }
            default: {
                return super.onShowFileChooser(webView, callback, params);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (mode) {
            case 1: {
                ProgressWebView page = (ProgressWebView) host;

                final WebPageController controller = page.controller;
                synchronized (controller) {
                    // Titles that start with "http", or that the page URL ends with, are skipped
                    // so bare URLs and file names do not replace the title; for example, a URL
                    // ending in "index.html" with the title "index.html" keeps the old title.
                    if (!title.startsWith("http") && !page.getUrl().endsWith(title)) {
                        controller.titleBar.getTitle().setText(title);
                    }
                }
            } break;
            default: {
                super.onReceivedTitle(view, title);
            } break;
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        switch (mode) {
            case 1: {
                WebPageController controller = ((ProgressWebView) host).controller;
                synchronized (controller) {
                    // Only a message that starts with "<head>" and contains "sdk_result_code:"
                    // posts VerifyTaskRunnable with 8 to the UI thread.
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        controller.activity.runOnUiThread(new VerifyTaskRunnable(8, controller));
                    }
                    // Every prompt is cancelled and true is returned, so in mode 1 no prompt
                    // dialog is ever shown.
                    jsPromptResult.cancel();
                }
                return true;
            }
            default: {
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }
        }
    }

}
