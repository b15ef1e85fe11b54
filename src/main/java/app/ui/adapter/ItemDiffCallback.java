/*
 * Lets a ListAdapter diff lists of one bean type, picked by the integer given at construction: 0
 * and 2 customers, 1 customer labels, 3 orders, 4 tenant overview entries, any other value order
 * process labels. areItemsTheSame matches items on one key field, and areContentsTheSame then
 * compares the beans with equals. The type must match what the adapter's list holds, since each
 * branch casts without checking and a mismatch throws ClassCastException at the first diff.
 */
package app.ui.adapter;

import kotlin.jvm.internal.Intrinsics;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import com.lantelio.app.b.bean.home.OrderItem;
import com.lantelio.app.b.bean.home.OrderProcessLabel;
import com.lantelio.app.b.bean.home.TenantOverviewBean;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public final int type;

    /**
     * SelectableListAdapter's no-argument constructor passes 2 for customers, and order rows pass
     * 5 for their process labels, which the default branch handles.
     */
    public ItemDiffCallback(int type) {
        this.type = type;
    }

    // Compares the two items by equality.
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 0:
                // A true result tells DiffUtil the row can stay as drawn; false makes it rebind
                // that position.
                return ((CustomerBean) oldItem).equals((CustomerBean) newItem);
            case 1:
                return ((CustomerLabelBean) oldItem).equals((CustomerLabelBean) newItem);
            case 2:
                return ((CustomerBean) oldItem).equals((CustomerBean) newItem);
            case 3:
                return ((OrderItem) oldItem).equals((OrderItem) newItem);
            case 4:
                return ((TenantOverviewBean) oldItem).equals((TenantOverviewBean) newItem);
            default:
                return ((OrderProcessLabel) oldItem).equals((OrderProcessLabel) newItem);
        }
    }

    // Compares the two items by their identifying key.
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The identity key per type is: customer user id (0 and 2), label type (1), order number
        // (3), title (4), and label type for any other value. Items with equal keys then have
        // their content compared by areContentsTheSame.
        switch (this.type) {
            case 0:
                CustomerBean customerBean = (CustomerBean) oldItem;
                CustomerBean customerBean2 = (CustomerBean) newItem;
                // Intrinsics.areEqual treats two null ids as equal, so two customers both lacking
                // a user id count as the same item.
                return Intrinsics.areEqual(customerBean.getCustomerUserId(), customerBean2.getCustomerUserId());
            case 1:
                return Intrinsics.areEqual(((CustomerLabelBean) oldItem).getType(), ((CustomerLabelBean) newItem).getType());
            case 2:
                CustomerBean customerBean3 = (CustomerBean) oldItem;
                CustomerBean customerBean4 = (CustomerBean) newItem;
                return Intrinsics.areEqual(customerBean3.getCustomerUserId(), customerBean4.getCustomerUserId());
            case 3:
                return Intrinsics.areEqual(((OrderItem) oldItem).getOrderNum(), ((OrderItem) newItem).getOrderNum());
            case 4:
                return Intrinsics.areEqual(((TenantOverviewBean) oldItem).getTitle(), ((TenantOverviewBean) newItem).getTitle());
            default:
                return Intrinsics.areEqual(((OrderProcessLabel) oldItem).getType(), ((OrderProcessLabel) newItem).getType());
        }
    }
}
