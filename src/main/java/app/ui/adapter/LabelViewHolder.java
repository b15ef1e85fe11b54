/*
 * Pairs a customer-label row's binding with the SelectableListAdapter that created it, so label
 * clicks can reach the adapter's list and its selection callback.
 */
package app.ui.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final SelectableListAdapter adapter;
    public final ItemLabelBinding binding;

    public LabelViewHolder(SelectableListAdapter listAdapter, ItemLabelBinding labelBinding) {
        super(labelBinding.root);
        this.adapter = listAdapter;
        this.binding = labelBinding;
    }
}
