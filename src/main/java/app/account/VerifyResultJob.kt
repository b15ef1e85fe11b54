/*
 * Calls the account-cancel endpoint and reports the outcome through cancelResult and error, always
 * clearing loading in finally; VerifyResultJob lets Java launch it.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder

suspend fun CancelAccountViewModel.verifyCancelResult() {
    try {
        val response = ApiHolder.getApi().cancelAccount()
        // Only code 200 counts as success, and any other code surfaces the server's msg.
        if (response.code != 200) {
            cancelResult.setValue(false)
            error.setValue(Exception(response.msg))
        } else {
            cancelResult.setValue(true)
        }
    } catch (e: Exception) {
        cancelResult.setValue(false)
        error.setValue(Exception("请求失败，请稍后重试"))
    } finally {
        loading.setValue(false)
    }
}

/** Started from Java with launch: runs [verifyCancelResult] on the view model. */
class VerifyResultJob(private val viewModel: CancelAccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyCancelResult()
}
