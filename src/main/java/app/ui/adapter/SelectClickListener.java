/*
 * Handles selection clicks for the three SelectableListAdapter row kinds, with holder and item
 * meaning different things per type. Type 0 receives the label view holder and the adapter, finds
 * the clicked label from the holder's current position, makes it the only selected label and
 * reports it before redrawing. Type 1 receives the adapter and a customer, makes that customer the
 * only selected one, redraws, then reports it. Any other type receives the adapter and an order
 * and only reports the order. Each report goes to the adapter's selectionCallback, cast to the
 * handler type that row kind expects.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.customer.DialogAction;
import app.customer.ui.CustomerActionHandler;
import app.customer.ui.HomeUpdateHandler;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import com.lantelio.app.b.bean.home.OrderItem;

import java.util.Iterator;
import java.util.List;

public final class SelectClickListener implements View.OnClickListener {
    /**
     * A LabelViewHolder for type 0; the owning SelectableListAdapter for every other type.
     */
    public final Object holder;
    public final int type;
    /**
     * The adapter for type 0, the clicked CustomerBean for type 1, and the clicked OrderItem for
     * any other type.
     */
    public final Object item;

    public SelectClickListener(Object holder, int type, Object item) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LabelViewHolder labelViewHolder = (LabelViewHolder) this.holder;
                int bindingAdapterPosition = labelViewHolder.getBindingAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an item, for example
                // during a pending removal, so the click is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    SelectableListAdapter adapter = (SelectableListAdapter) this.item;
                    // The position is read at click time rather than captured at bind time, so the
                    // label matches the list as it now stands.
                    CustomerLabelBean label = (CustomerLabelBean) adapter.getCurrentList().get(bindingAdapterPosition);
                    Intrinsics.checkNotNull(label);
                    List currentList = adapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    Iterator it = currentList.iterator();
                    // Clearing every flag and then setting one keeps exactly one label selected,
                    // even if several were marked before.
                    while (it.hasNext()) {
                        ((CustomerLabelBean) it.next()).setSelected(false);
                    }
                    label.setSelected(true);
                    // The callback must be a CustomerActionHandler when the adapter shows labels;
                    // any other assigned type fails this cast.
                    CustomerActionHandler customerActionHandler = (CustomerActionHandler) adapter.selectionCallback;
                    if (customerActionHandler != null) {
                        customerActionHandler.invoke(label);
                    }
                    // Selection lives in the beans themselves, which the diff cannot see change,
                    // so a full rebind is what makes every row redraw its selected state.
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                SelectableListAdapter adapter2 = (SelectableListAdapter) this.holder;
                List currentList2 = adapter2.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                Iterator it2 = currentList2.iterator();
                while (it2.hasNext()) {
                    ((CustomerBean) it2.next()).setSelected(false);
                }
                CustomerBean customerBean = (CustomerBean) this.item;
                customerBean.setSelected(true);
                // Unlike labels, customers are redrawn first and reported second, and the callback
                // must be a DialogAction.
                adapter2.notifyDataSetChanged();
                DialogAction dialogAction = (DialogAction) adapter2.selectionCallback;
                if (dialogAction != null) {
                    dialogAction.invoke(customerBean);
                    return;
                }
                return;
            default:
                SelectableListAdapter adapter3 = (SelectableListAdapter) this.holder;
                // Order rows keep no selection state; the click only reports the order, and the
                // callback must be a HomeUpdateHandler.
                HomeUpdateHandler homeUpdateHandler = (HomeUpdateHandler) adapter3.selectionCallback;
                if (homeUpdateHandler != null) {
                    homeUpdateHandler.invoke((OrderItem) this.item);
                    return;
                }
                return;
        }
    }
}
