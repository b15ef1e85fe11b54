package app.account

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.request.CustomerMobileRequest

/**
 * userId may be null and is passed to the request as is.
 */
suspend fun CustomerListViewModel.bindMobile(userId: String?, mobile: String) {
    try {
        val presetRequest = CustomerMobileRequest(userId, mobile)
        val presetResponse = ApiHolder.api.getCustomerMobile(presetRequest)
        if (presetResponse.code != 200) {
            // On a non-200 code customerMobile keeps its previous value.
            error.setValue(Exception(presetResponse.msg))
        } else {
            customerMobile.setValue(presetResponse.data)
        }
    } catch (e: Exception) {
        error.setValue(e)
    } finally {
        loading.setValue(false)
    }
}
