package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.PagingState
import com.lantelio.app.b.bean.home.OrderItem
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/** The home order feed, a page at a time. */
class OrderListViewModel : BaseViewModel() {
    @JvmField
    var page = 1

    @JvmField
    var hasMore = true

    @JvmField
    val list = MutableLiveData<List<OrderItem>?>()

    @JvmField
    val total = MutableLiveData<Int>()

    @JvmField
    val empty = MutableLiveData<Boolean>()

    @JvmField
    val refreshing = MutableLiveData<Boolean>()

    @JvmField
    val finished = MutableLiveData<Boolean>()

    /** refresh loads page 1 and replaces the list; otherwise the next page is appended while any remain. */
    fun loadOrders(refresh: Boolean) {
        if (!refresh && !hasMore) return
        refreshing.value = true
        val paging = PagingState(if (refresh) 1 else page + 1)
        viewModelScope.launch { OrderPageLoader(paging, this@OrderListViewModel, refresh).load() }
    }
}
