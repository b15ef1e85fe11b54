package app.account

import app.network.ApiHolder

suspend fun AccountViewModel.fetchData() {
    try {
        val response = ApiHolder.api.getFaceVerifyResult()
        faceVerifyResult.setValue(response.data)
        // Loading is cleared on both paths, and the exception reaches error unchanged.
        loading.setValue(false)
    } catch (e: Exception) {
        loading.setValue(false)
        error.setValue(e)
    }
}
