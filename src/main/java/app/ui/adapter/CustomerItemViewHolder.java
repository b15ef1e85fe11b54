package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.K0_2;
import listitem.OrderItemBinding;

/**
 * Holder for a selectable customer row. In its binding, indicator is the selection mark and media
 * is the avatar.
 */
public final class CustomerItemViewHolder extends K0_2 {

    public final OverviewAdapter adapter;

    public final OrderItemBinding binding;

    public CustomerItemViewHolder(OverviewAdapter overviewAdapter, OrderItemBinding orderItemBinding) {
        super((ConstraintLayout) orderItemBinding.root);
        this.adapter = overviewAdapter;
        this.binding = orderItemBinding;
    }
}
