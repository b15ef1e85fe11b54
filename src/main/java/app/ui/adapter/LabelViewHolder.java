package app.ui.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final OverviewAdapter adapter;
    public final ItemLabelBinding binding;

    public LabelViewHolder(OverviewAdapter overviewAdapter, ItemLabelBinding imageDownsampler) {
        super((FrameLayout) imageDownsampler.root);
        this.adapter = overviewAdapter;
        this.binding = imageDownsampler;
    }
}
