package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantelio.app.b.bean.customer.CustomerBean
import com.lantelio.app.b.bean.customer.CustomerLabelBean
import com.lantelio.app.b.bean.customer.CustomerMobileBean
import kotlinx.coroutines.launch

/** The customer tab: label filters, the paged list, and a customer's number to dial. */
class CustomerListViewModel : PagingViewModel<CustomerBean>() {
    @JvmField
    val customerLabels = MutableLiveData<List<CustomerLabelBean>?>()

    @JvmField
    val customerMobile = MutableLiveData<CustomerMobileBean?>()

    /** name is the search text and labelType the selected chip; refresh starts again at page 1. */
    fun loadCustomers(name: String, labelType: String?, refresh: Boolean) {
        val paging = nextPage(refresh) ?: return
        viewModelScope.launch { CustomerPageLoader(name, labelType, paging, this@CustomerListViewModel, refresh).load() }
    }
}
