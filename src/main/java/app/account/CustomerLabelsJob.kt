/*
 * Loads the customer label list into customerLabels, or posts an error; CustomerLabelsJob lets
 * Java launch it as a coroutine body. This function never sets a loading flag.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder

suspend fun CustomerListViewModel.fetchCustomerLabels() {
    try {
        val labelResponse = ApiHolder.getApi().getCustomerLabelList()
        if (labelResponse.code != 200) {
            error.setValue(Exception(labelResponse.msg))
        } else {
            customerLabels.setValue(labelResponse.data)
        }
    } catch (e: Exception) {
        // The caught exception is passed on unchanged, not replaced with a fixed message.
        error.setValue(e)
    }
}

/** Started from Java with launch: runs [fetchCustomerLabels] on the view model. */
class CustomerLabelsJob(private val viewModel: CustomerListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchCustomerLabels()
}
