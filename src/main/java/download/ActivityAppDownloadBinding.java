package download;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the app-download screen: copy link and share to WeChat. */
public final class ActivityAppDownloadBinding {
    public final LinearLayout root;
    public final TextView copyLinkView;
    public final TextView shareWechatView;

    public ActivityAppDownloadBinding(LinearLayout root, TextView copyLinkView, TextView shareWechatView) {
        this.root = root;
        this.copyLinkView = copyLinkView;
        this.shareWechatView = shareWechatView;
    }
}
