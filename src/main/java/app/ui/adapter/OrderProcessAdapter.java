/*
 * Lists an order's process steps as labels coloured by progress. Each step's type string is parsed
 * as an integer and compared with currentType, which the caller sets before submitting the list.
 * Each row's root view must be a TextView.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.R;
import com.lantelio.app.b.bean.home.OrderProcessLabel;

/** The steps of an order card; steps up to currentType (the order's current step) show as done. */
public final class OrderProcessAdapter extends ListAdapter<OrderProcessLabel, RecyclerView.ViewHolder> {
    /**
     * Starts at 1, so only steps of type 1 or lower show as done until a caller changes it.
     */
    public int currentType = 1;

    public OrderProcessAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_process, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderProcessLabel step = getItem(position);
        TextView name = (TextView) holder.itemView;
        name.setText(step.getName());
        int type;
        try {
            type = Integer.parseInt(step.getType());
        } catch (NumberFormatException e) {
            // An unparsable type becomes the largest int, so it compares above any currentType and
            // shows grey. For example, with currentType 3, "x" is grey and "2" is blue.
            type = Integer.MAX_VALUE;
        }
        name.setTextColor(Color.parseColor(type <= currentType ? "#0277FF" : "#9A9A9A"));
    }
}
