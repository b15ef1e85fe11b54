/*
 * Fetches one page of orders at paging.current and merges it into the order list view model,
 * replacing the list on refresh and appending to it otherwise. It sets page, total, hasMore and
 * empty from the response, and every outcome, including failure, ends by clearing refreshing and
 * posting false to finished.
 */
package app.account

import app.network.ApiHolder
import app.paging.PagingState
import com.lantelio.app.b.bean.home.request.OrderListRequest

/**
 * Data-loading logic for order list pagination.
 */
class OrderPageLoader(
    private val paging: PagingState,
    private val viewModel: OrderListViewModel,
    private val refresh: Boolean
) {

    suspend fun load() {
        try {
            val request = OrderListRequest()
            request.current = paging.current
            val result = ApiHolder.getApi().getOrderList(request)
            val data = result.data
            viewModel.page = data?.current ?: 1

            if (result.code != 200) {
                viewModel.empty.value = true
                viewModel.error.value = Exception(result.msg)
                return
            }

            if (data == null) {
                viewModel.empty.value = true
                viewModel.error.value = Exception("获取订单数据为空")
                return
            }

            viewModel.total.value = data.total
            if (refresh) {
                viewModel.list.value = data.records?.let { ArrayList(it) }
            } else {
                // The new records are added to a copy of the current list, or to an empty list,
                // and null records add nothing.
                val newList = ArrayList(viewModel.list.value ?: emptyList())
                data.records?.let { newList.addAll(it) }
                viewModel.list.value = newList
            }

            // For example, current 2 of 3 pages leaves hasMore true, and page 3 of 3 turns it
            // false.
            viewModel.hasMore = data.current < data.pages
            viewModel.empty.value = data.records.isNullOrEmpty()
        } catch (e: Exception) {
            viewModel.empty.value = true
            viewModel.error.value = e
        } finally {
            viewModel.refreshing.value = false
            viewModel.finished.postValue(false)
        }
    }
}
