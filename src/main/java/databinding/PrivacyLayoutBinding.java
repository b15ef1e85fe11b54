/*
 * Final holder whose fields are set once: the root, the disagree and agree buttons, and the text
 * that shows the consent content.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the privacy consent dialog.
 */
public final class PrivacyLayoutBinding {
    public final LinearLayout rootView;
    public final TextView disagreeButton;
    public final TextView agreeButton;
    public final TextView contentText;

    /**
     * The three TextView arguments come in a row, and their order alone decides which view becomes
     * the agree button.
     */
    public PrivacyLayoutBinding(LinearLayout rootView, TextView disagreeButton, TextView agreeButton, TextView contentText) {
        this.rootView = rootView;
        this.disagreeButton = disagreeButton;
        this.agreeButton = agreeButton;
        this.contentText = contentText;
    }
}
