package app.ui.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.K0_2;
import image.ImageDownsampler;

public final class LabelViewHolder extends K0_2 {
    public final OverviewAdapter adapter;
    public final ImageDownsampler binding;

    public LabelViewHolder(OverviewAdapter overviewAdapter, ImageDownsampler imageDownsampler) {
        super((FrameLayout) imageDownsampler.root);
        this.adapter = overviewAdapter;
        this.binding = imageDownsampler;
    }
}
