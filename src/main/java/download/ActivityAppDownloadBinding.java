package download;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the app-download screen: copy link and share to WeChat. */
public final class ActivityAppDownloadBinding {
    public final LinearLayout root;
    public final TextView textView;
    public final TextView textView1;

    public ActivityAppDownloadBinding(LinearLayout root, TextView textView, TextView textView1) {
        this.root = root;
        this.textView = textView;
        this.textView1 = textView1;
    }
}
