package app.ui.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

/** The views of one label chip (item_customer_label). */
public final class ItemLabelBinding {
    public final FrameLayout root;
    public final TextView label;

    public ItemLabelBinding(FrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }
}
