// Alipay pay SDK stand-in: the controller of its H5 pay page (see stubs/ in the README).
package web;

import android.app.Activity;
import android.widget.TextView;

/** Alipay pay SDK stand-in: the controller of its H5 pay page (the page's activity and title bar). */
public class WebPageController {
    public final Activity activity;
    public final TitleBar titleBar;

    public WebPageController(Activity activity) {
        this.activity = activity;
        titleBar = new TitleBar(new TextView(activity));
    }

    public static class TitleBar {
        private final TextView title;

        TitleBar(TextView title) { this.title = title; }

        public TextView getTitle() { return title; }
    }
}
