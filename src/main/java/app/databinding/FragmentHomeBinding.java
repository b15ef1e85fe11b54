/*
 * Holds the home tab's views in final fields that the constructor assigns once, so whatever
 * inflates the layout finds each view and hands it over, and callers read the fields afterwards.
 * No lookup or null check happens here.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.ui.view.ButtonComponent;
import com.lantelio.app.b.ui.view.RoundImageView;

/** The views of the home tab (fragment_home). */
public final class FragmentHomeBinding {
    public final LinearLayout root;
    public final ButtonComponent firstButton;
    public final ButtonComponent secondButton;
    public final RoundImageView logoImage;
    public final ImageView visitorCodeImage;
    public final LinearLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final RecyclerView gridRecycler;
    public final RecyclerView listRecycler;
    public final TextView tenantNameText;
    public final TextView orderTitleText;

    /**
     * Several parameters share a type: two ButtonComponents, two LinearLayouts, two RecyclerViews
     * and two TextViews. The compiler cannot catch a swapped pair, so pass them in the order the
     * fields are declared.
     */
    public FragmentHomeBinding(LinearLayout root, ButtonComponent firstButton, ButtonComponent secondButton, RoundImageView logoImage, ImageView visitorCodeImage, LinearLayout emptyLayout, LinearLayout contentLayout, RecyclerView gridRecycler, RecyclerView listRecycler, TextView tenantNameText, TextView orderTitleText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.logoImage = logoImage;
        this.visitorCodeImage = visitorCodeImage;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.gridRecycler = gridRecycler;
        this.listRecycler = listRecycler;
        this.tenantNameText = tenantNameText;
        this.orderTitleText = orderTitleText;
    }
}
