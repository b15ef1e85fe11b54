/*
 * One holder serves both picker layouts, so each layout must supply an input, a list, two buttons
 * and a hint view of these types; every field is final and set once.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the customer picker (both layouts of CustomerSelectDialog). */
public final class CustomerDialogBinding {
    public final LinearLayout root;
    public final EditText input;
    public final RecyclerView list;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView hintView;

    /**
     * Three of the six arguments are TextViews, so a misordered call still compiles.
     */
    public CustomerDialogBinding(LinearLayout root, EditText input, RecyclerView list, TextView cancelButton, TextView confirmButton, TextView hintView) {
        this.root = root;
        this.input = input;
        this.list = list;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.hintView = hintView;
    }
}
