/*
 * Pairs an order card's binding with its SelectableListAdapter; the root is cast to
 * MaterialCardView, so only bindings built from the item_order layout fit.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import listitem.ListItemBinding;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final SelectableListAdapter adapter;
    public final ListItemBinding binding;

    public OrderViewHolder(SelectableListAdapter listAdapter, ListItemBinding itemBinding) {
        super((MaterialCardView) itemBinding.root);
        this.adapter = listAdapter;
        this.binding = itemBinding;
    }
}
