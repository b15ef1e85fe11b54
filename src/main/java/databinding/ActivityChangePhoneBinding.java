/*
 * Holds the change-phone screen's views in final fields: two EditTexts for the phone number and
 * the code, and two TextViews that act as the submit and send-code buttons.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the change-phone screen. */
public final class ActivityChangePhoneBinding {
    public final LinearLayout root;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView submitButton;
    public final TextView sendCodeButton;

    /**
     * Both inputs share a type and both buttons share a type, so the compiler cannot catch swapped
     * arguments.
     */
    public ActivityChangePhoneBinding(LinearLayout root, EditText phoneInput, EditText codeInput, TextView submitButton, TextView sendCodeButton) {
        this.root = root;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.sendCodeButton = sendCodeButton;
    }
}
