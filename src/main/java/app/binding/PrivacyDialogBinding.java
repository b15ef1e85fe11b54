/*
 * Holds the dialog's root layout and three TextViews; LoginAgreementDialog builds it only after
 * finding all three children.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the login agreement dialog.
 */
public final class PrivacyDialogBinding {
    public final LinearLayout rootView;
    public final TextView exitButton;
    public final TextView agreeButton;
    public final TextView messageText;

    /**
     * Stores each reference as passed, without null checks.
     */
    public PrivacyDialogBinding(LinearLayout rootView, TextView exitButton, TextView agreeButton, TextView messageText) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.agreeButton = agreeButton;
        this.messageText = messageText;
    }
}
