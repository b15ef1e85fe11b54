/*
 * Fetches a customer's phone number into customerMobile and routes failures to error;
 * CustomerMobileJob lets Java callers hand the fetch to a coroutine builder.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.request.CustomerMobileRequest

suspend fun CustomerListViewModel.fetchCustomerMobile(customerUserId: String, customerId: String) {
    try {
        val request = CustomerMobileRequest(customerUserId, customerId)
        val response = ApiHolder.getApi().getCustomerMobile(request)
        if (response.code != 200) {
            // On a non-200 code customerMobile keeps its previous value.
            error.setValue(Exception(response.msg))
        } else {
            customerMobile.setValue(response.data)
        }
    } catch (e: Exception) {
        // An exception thrown while building the request or making the call is published
        // unchanged.
        error.setValue(e)
    } finally {
        // finally clears loading on the success, non-200 and exception paths; this function never
        // sets it to true.
        loading.setValue(false)
    }
}

/** Started from Java with launch: runs [fetchCustomerMobile] on the view model. */
class CustomerMobileJob(private val customerUserId: String, private val customerId: String, private val viewModel: CustomerListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchCustomerMobile(customerUserId, customerId)
}
