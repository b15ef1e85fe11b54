package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.request.CustomerMobileRequest

suspend fun CustomerListViewModel.bindMobile(userId: String, mobile: String) {
    try {
        val presetRequest = CustomerMobileRequest(userId, mobile)
        val presetResponse = ApiHolder.getApi().getCustomerMobile(presetRequest)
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

/** Started from Java with launch: runs [bindMobile] on the view model. */
class BindMobileJob(private val userId: String, private val mobile: String, private val viewModel: CustomerListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.bindMobile(userId, mobile)
}
