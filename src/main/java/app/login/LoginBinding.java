/*
 * Holds the login screen's views in final fields that the constructor assigns once.
 */
package app.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of the login layout, found once in LoginActivity.onCreate.
 */
public final class LoginBinding {
    public final ScrollView rootView;
    public final View loginButton;
    public final CheckBox agreementCheckBox;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView agreementText;
    public final TextView optionText;
    public final Button sendCodeButton;

    /**
     * loginButton is taken as a Button but stored as a plain View. sendCodeButton arrives as a
     * TextView and is cast to Button.
     */
    public LoginBinding(ScrollView rootView, Button loginButton, CheckBox agreementCheckBox, EditText phoneInput,
                        EditText codeInput, TextView agreementText, TextView optionText, TextView sendCodeButton) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.agreementText = agreementText;
        this.optionText = optionText;
        // This cast throws ClassCastException when the view passed in is a TextView that is not a
        // Button.
        this.sendCodeButton = (Button) sendCodeButton;
    }
}
