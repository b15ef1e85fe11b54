package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import listitem.OrderItemBinding;

/**
 * Holder for an order card. In its binding, media is the inner step list and indicator is the
 * progress bar.
 */
public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final OverviewAdapter adapter;
    public final OrderItemBinding binding;

    public OrderViewHolder(OverviewAdapter overviewAdapter, OrderItemBinding orderItemBinding) {
        super((MaterialCardView) orderItemBinding.root);
        this.adapter = overviewAdapter;
        this.binding = orderItemBinding;
    }
}
