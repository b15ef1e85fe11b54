// Alipay pay SDK stand-in: the web view of its H5 pay page (see stubs/ in the README).
package web;

import android.widget.ProgressBar;
import android.webkit.WebView;

/** Alipay pay SDK stand-in: the web view of its H5 pay page, with a progress bar. */
public class ProgressWebView extends WebView {
    public final Options options = new Options();
    public final ProgressBar progressBar;
    public final WebPageController controller;

    public static class Options {
        public boolean showProgress = true;
    }

    public ProgressWebView(WebPageController controller) {
        super(controller.activity);
        this.controller = controller;
        progressBar = new ProgressBar(controller.activity, null, android.R.attr.progressBarStyleHorizontal);
    }
}
