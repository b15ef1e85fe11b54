/*
 * Pages more data into a RecyclerView as the user scrolls down. The type number selects the
 * target: 0 expects a CustomerFragment and loads customers, and 1 expects a HomeFragment and loads
 * orders. Each branch triggers only when the list is not refreshing and the user is near the end.
 * Any other type only reads the scroll offsets.
 */
package app.customer.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class ListScrollListener(private val type: Int, private val target: Any) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                // Only downward scrolls (positive dy) are checked, so upward and purely horizontal
                // scrolls never load.
                if (dy > 0) {
                    // The cast fails unless the list uses a LinearLayoutManager.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // The target must be a CustomerFragment for type 0, or this cast throws.
                    val fragment = target as CustomerFragment
                    val viewModel = fragment.viewModel
                    // A null refreshing value counts as idle here.
                    if (viewModel.refreshing.value != true && lastVisibleItem >= totalItemCount - 2) {
                        // The load reuses the fragment's current search text and label type.
                        viewModel.loadCustomers(fragment.searchText, fragment.labelType, false)
                    }
                }
            }
            1 -> {
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // The target must be a HomeFragment for type 1, or this cast throws.
                    val fragment = target as HomeFragment
                    val viewModel = fragment.orderViewModel
                    // Unlike type 0, a null refreshing value blocks paging here.
                    if (viewModel.refreshing.value == false && lastVisibleItem >= totalItemCount - 2) {
                        viewModel.loadOrders(false)
                    }
                }
            }
            else -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
            }
        }
    }
}
