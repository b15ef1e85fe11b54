/*
 * Requests a verification code for the given phone and reports the outcome through verifyResult
 * and error. The finally block clears loading. VerifyCodeJob lets Java launch it with the phone
 * number.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.lantelio.app.b.bean.VerifyCodeRequest

suspend fun ChangePhoneViewModel.verifyCode(phone: String) {
    try {
        // The second argument is a constant sent with every request from this function.
        val request = VerifyCodeRequest(phone, "0020003")
        val response = ApiHolder.getApi().getVerificationCode(request)
        if (response.code != 200) {
            verifyResult.setValue(false)
            error.setValue(Exception(response.msg))
        } else {
            verifyResult.setValue(true)
        }
    } catch (e: Exception) {
        verifyResult.setValue(false)
        // The caught exception is replaced by a fixed message.
        error.setValue(Exception("获取失败，请稍后重试"))
    } finally {
        loading.setValue(false)
    }
}

/** Started from Java with launch: runs [verifyCode] on the view model. */
class VerifyCodeJob(private val phone: String, private val viewModel: ChangePhoneViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyCode(phone)
}
