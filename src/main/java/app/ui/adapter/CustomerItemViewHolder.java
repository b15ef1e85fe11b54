package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import listitem.OrderItemBinding;

/**
 * Holder for a selectable customer row. In its binding, indicator is the selection mark and media
 * is the avatar.
 */
public final class CustomerItemViewHolder extends RecyclerView.ViewHolder {

    public final OverviewAdapter adapter;

    public final OrderItemBinding binding;

    public CustomerItemViewHolder(OverviewAdapter overviewAdapter, OrderItemBinding orderItemBinding) {
        super((ConstraintLayout) orderItemBinding.root);
        this.adapter = overviewAdapter;
        this.binding = orderItemBinding;
    }
}
