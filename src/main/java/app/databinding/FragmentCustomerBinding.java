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
    public final ButtonComponent primaryButton;
    public final ButtonComponent secondaryButton;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final LinearLayout indicatorView;
    public final FrameLayout contentFrame;
    public final RecyclerView horizontalList;
    public final RecyclerView verticalList;

    public FragmentCustomerBinding(LinearLayout root, ButtonComponent primaryButton, ButtonComponent secondaryButton, EditText searchInput, ImageView searchIcon, LinearLayout indicatorView, FrameLayout contentFrame, RecyclerView horizontalList, RecyclerView verticalList) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.indicatorView = indicatorView;
        this.contentFrame = contentFrame;
        this.horizontalList = horizontalList;
        this.verticalList = verticalList;
    }
}
