package databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_web: the root and the WebView that fills it.
 */
public final class ActivityWebBinding {
    public final ConstraintLayout rootView;
    public final WebView webView;

    public ActivityWebBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }
}
