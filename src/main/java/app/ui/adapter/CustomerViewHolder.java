/*
 * Keeps a CustomerAdapter row's binding and owning adapter together so binding can fill the views
 * and give click listeners a route back to the adapter's callbacks.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import customeritem.CustomerItemBinding;

public final class CustomerViewHolder extends RecyclerView.ViewHolder {
    public final CustomerAdapter adapter;
    public final CustomerItemBinding binding;

    public CustomerViewHolder(CustomerAdapter customerAdapter, CustomerItemBinding customerItemBinding) {
        super(customerItemBinding.root);
        this.adapter = customerAdapter;
        this.binding = customerItemBinding;
    }
}
