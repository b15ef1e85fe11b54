/*
 * Shows overview figures in a RecyclerView grid. ListAdapter diffs each submitted list with the
 * given callback, onCreateViewHolder inflates an item_overview card into a bare holder, and
 * onBindViewHolder fills the card's four text views from the item at that position.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.R;
import com.lantelio.app.b.bean.home.TenantOverviewBean;

/** The home overview grid: one card per figure (number, title, description, highlight in its colour). */
public final class GridAdapter extends ListAdapter<TenantOverviewBean, RecyclerView.ViewHolder> {
    public GridAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // caches nothing, so views are found again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TenantOverviewBean item = getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.overview_num)).setText(item.getShowNum());
        ((TextView) view.findViewById(R.id.overview_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.overview_desc)).setText(item.getDesc());
        TextView highLight = view.findViewById(R.id.overview_highlight);
        highLight.setText(item.getHighLight());
        // Only a non-null, non-empty string reaches Color.parseColor, which accepts forms such as
        // "#FF5722" and throws IllegalArgumentException for anything it cannot read.
        if (item.getHighLightColor() != null && !item.getHighLightColor().isEmpty()) {
            highLight.setTextColor(Color.parseColor(item.getHighLightColor()));
        }
    }
}
