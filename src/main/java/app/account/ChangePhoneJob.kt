/*
 * Sends the new phone and code to the change-mobile endpoint and reports the outcome through the
 * view model's changeResult, error and loading holders. ChangePhoneJob wraps the call as a suspend
 * function of a CoroutineScope so Java can launch it, and it does not use the scope. The finally
 * block clears loading on every path.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.lantelio.app.b.bean.setting.ChangePhoneRequest

suspend fun ChangePhoneViewModel.changePhone(phone: String, code: String) {
    try {
        val paramRequest = ChangePhoneRequest(phone, code)
        val response = ApiHolder.getApi().changeMobile(paramRequest)
        // Any code other than 200 counts as failure, and the server's msg becomes the error text.
        if (response.code != 200) {
            changeResult.setValue(false)
            error.setValue(Exception(response.msg))
        } else {
            changeResult.setValue(true)
        }
    } catch (e: Exception) {
        changeResult.setValue(false)
        // The caught exception is replaced by a fixed message, so its cause is not passed on.
        error.setValue(Exception("请求失败，请稍后重试"))
    } finally {
        loading.setValue(false)
    }
}

/** Started from Java with launch: runs [changePhone] on the view model. */
class ChangePhoneJob(private val phone: String, private val code: String, private val viewModel: ChangePhoneViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.changePhone(phone, code)
}
