package app.account

import app.network.ApiHolder
import app.paging.PagingState
import com.lantelio.app.b.bean.customer.request.CustomerRequest

/**
 * Loads one page of the customer list and publishes the result to the view model.
 * When [refresh] is true the list is replaced with the fetched records, otherwise
 * the records are added to the current list.
 */
class CustomerPageLoader(
    private val name: String,
    private val labelType: String?,
    private val paging: PagingState,
    private val viewModel: CustomerListViewModel,
    private val refresh: Boolean
) {
    suspend fun load() {
        try {
            val request = CustomerRequest(name, labelType)
            request.current = paging.current
            val result = ApiHolder.getApi().getCustomerList(request)
            val data = result.data
            // The page is recorded before the status check, so a failed or empty response still
            // resets it to 1.
            viewModel.page = data?.current ?: 1

            if (result.code != 200) {
                viewModel.error.value = Exception(result.msg)
                viewModel.empty.value = true
                return
            }

            if (data == null) {
                viewModel.empty.value = true
                viewModel.error.value = Exception("获取客户数据为空")
                return
            }

            viewModel.run {
                // True means replace: the fetched records become the whole list, and null records
                // leave the list null.
                if (refresh) {
                    list.value = data.records?.let { ArrayList(it) }
                } else {
                    val newList = ArrayList(list.value ?: emptyList())
                    data.records?.let { newList.addAll(it) }
                    list.value = newList
                }
                // More pages remain while current is below pages, e.g. page 2 of 3 gives true.
                hasMore = data.current < data.pages
                empty.value = data.records.isNullOrEmpty()
            }
        } catch (e: Exception) {
            viewModel.run {
                error.value = e
                empty.value = true
            }
        } finally {
            // Runs after every outcome, including early returns, so refreshing always stops.
            viewModel.refreshing.value = false
            viewModel.finished.postValue(false)
        }
    }
}
