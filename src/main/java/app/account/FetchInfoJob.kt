package app.account

import app.network.ApiHolder

suspend fun CustomerListViewModel.fetchInfo() {
    try {
        val labelResponse = ApiHolder.api.getCustomerLabelList()
        // On failure customerLabels keeps its previous value and only error changes.
        if (labelResponse.code != 200) {
            error.setValue(Exception(labelResponse.msg))
        } else {
            customerLabels.setValue(labelResponse.data)
        }
    } catch (e: Exception) {
        error.setValue(e)
    }
}
