/*
 * Holds the customer tab's views in final fields that the constructor sets once. Whatever inflates
 * the layout finds each view and passes it in, and callers then read the fields directly. Nothing
 * here looks up or checks a view, so a null passed in is stored as it is.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.ui.view.ButtonComponent;

/** The views of the customer tab (fragment_customer). */
public final class FragmentCustomerBinding {
    public final LinearLayout root;
    public final ButtonComponent addCustomerButton;
    public final ButtonComponent findCustomerButton;
    public final EditText searchInput;
    public final ImageView infoIcon;
    public final LinearLayout emptyLayout;
    public final FrameLayout contentFrame;
    public final RecyclerView labelList;
    public final RecyclerView customerList;

    /**
     * Arguments are taken in field order. labelList and customerList share a type and sit next to
     * each other, as do the two ButtonComponents, so swapping a pair still compiles but binds the
     * wrong view.
     */
    public FragmentCustomerBinding(LinearLayout root, ButtonComponent addCustomerButton, ButtonComponent findCustomerButton, EditText searchInput, ImageView infoIcon, LinearLayout emptyLayout, FrameLayout contentFrame, RecyclerView labelList, RecyclerView customerList) {
        this.root = root;
        this.addCustomerButton = addCustomerButton;
        this.findCustomerButton = findCustomerButton;
        this.searchInput = searchInput;
        this.infoIcon = infoIcon;
        this.emptyLayout = emptyLayout;
        this.contentFrame = contentFrame;
        this.labelList = labelList;
        this.customerList = customerList;
    }
}
