package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.PagingState
import com.lantelio.app.b.bean.customer.CustomerBean
import com.lantelio.app.b.bean.customer.CustomerLabelBean
import com.lantelio.app.b.bean.customer.CustomerMobileBean
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/** The customer tab: label filters, the paged list, and a customer's number to dial. */
class CustomerListViewModel : BaseViewModel() {
    @JvmField
    var page = 1

    @JvmField
    var hasMore = true

    @JvmField
    val list = MutableLiveData<List<CustomerBean>?>()

    @JvmField
    val empty = MutableLiveData<Boolean>()

    @JvmField
    val refreshing = MutableLiveData<Boolean>()

    @JvmField
    val finished = MutableLiveData<Boolean>()

    @JvmField
    val customerLabels = MutableLiveData<List<CustomerLabelBean>?>()

    @JvmField
    val customerMobile = MutableLiveData<CustomerMobileBean?>()

    /** name is the search text and labelType the selected chip; refresh starts again at page 1. */
    fun loadCustomers(name: String, labelType: String?, refresh: Boolean) {
        if (!refresh && !hasMore) return
        refreshing.value = true
        val paging = PagingState(if (refresh) 1 else page + 1)
        viewModelScope.launch { CustomerPageLoader(name, labelType, paging, this@CustomerListViewModel, refresh).load() }
    }
}
