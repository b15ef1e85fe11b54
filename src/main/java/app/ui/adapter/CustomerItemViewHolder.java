/*
 * Holds the selectable-customer row binding and its owning adapter; the root is cast to
 * ConstraintLayout, so the binding must come from the item_customer_select layout.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import listitem.ListItemBinding;

public final class CustomerItemViewHolder extends RecyclerView.ViewHolder {

    public final SelectableListAdapter adapter;

    public final ListItemBinding binding;

    public CustomerItemViewHolder(SelectableListAdapter listAdapter, ListItemBinding itemBinding) {
        super((ConstraintLayout) itemBinding.root);
        this.adapter = listAdapter;
        this.binding = itemBinding;
    }
}
