/*
 * Fetches the face-verification result and publishes its data to faceVerifyResult, clearing
 * loading either way; FaceVerifyResultJob lets Java launch it.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder

suspend fun AccountViewModel.fetchFaceVerifyResult() {
    try {
        val response = ApiHolder.getApi().getFaceVerifyResult()
        // data is published as returned, with no check of the response code, so it may be null.
        faceVerifyResult.setValue(response.data)
        loading.setValue(false)
    } catch (e: Exception) {
        loading.setValue(false)
        error.setValue(e)
    }
}

/** Started from Java with launch: runs [fetchFaceVerifyResult] on the view model. */
class FaceVerifyResultJob(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchFaceVerifyResult()
}
