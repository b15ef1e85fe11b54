/*
 * WebView client that keeps every navigation inside the same WebView by loading the URL itself.
 */
package app.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class AppWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Builds a message and only null-checks it; nothing else happens when a page finishes.
        Intrinsics.checkNotNullParameter("onPageFinished: " + url, "message");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        if (view != null) {
            view.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
        }
        // Returning true stops the WebView from also loading the request; a null request loads the
        // text "null".
        return true;
    }

}
