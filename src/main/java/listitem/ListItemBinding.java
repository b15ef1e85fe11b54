package listitem;

import android.view.View;

/** The views of a picker row (item_customer_select) or an order card (item_order), by role. */
public final class ListItemBinding {
    public final View root;
    public final View indicator;
    public final View media;
    public final View primaryText;
    public final View secondaryText;
    public final View tertiaryText;

    public ListItemBinding(View root, View indicator, View media, View primaryText, View secondaryText, View tertiaryText) {
        this.root = root;
        this.indicator = indicator;
        this.media = media;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
