/*
 * Makes Back in WebActivity step through the WebView's history first, and close the activity only
 * when no earlier page is left. The callback is created enabled, so it handles every Back press
 * while it is registered.
 */
package app.listeners;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.lantelio.app.b.ui.activity.WebActivity;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityWebBinding;

/**
 * Back handler of WebActivity (id 0).
 */
public final class WebBackCallback extends OnBackPressedCallback {
    public final Object target;
    public final int id;

    public WebBackCallback(WebActivity webActivity) {
        super(true);
        // The id is always 0 here, so the case 0 branch is the one that runs.
        this.id = 0;
        this.target = webActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.id) {
            case 0:
                WebActivity webActivity = (WebActivity) this.target;
                ActivityWebBinding webBinding = webActivity.binding;
                if (webBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For example, after loading page A and then page B, one Back returns to A and the
                // next Back finishes the activity.
                if (webBinding.webView.canGoBack()) {
                    ActivityWebBinding webBinding2 = webActivity.binding;
                    if (webBinding2 != null) {
                        webBinding2.webView.goBack();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                webActivity.finish();
                return;
        }
    }
}
