package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantelio.app.b.bean.home.OrderItem
import kotlinx.coroutines.launch

/** The home order feed, a page at a time. */
class OrderListViewModel : PagingViewModel<OrderItem>() {
    @JvmField
    val total = MutableLiveData<Int>()

    /** refresh loads page 1 and replaces the list; otherwise the next page is appended while any remain. */
    fun loadOrders(refresh: Boolean) {
        val paging = nextPage(refresh) ?: return
        viewModelScope.launch { OrderPageLoader(paging, this@OrderListViewModel, refresh).load() }
    }
}
