/*
 * Requests a verification code for a phone number as a suspend function that the caller runs with
 * a coroutine scope. A status 200 toasts a sent-to message and starts the countdown through
 * LoginActivity.startCountDown. Every failure path, whether a non-200 code, an ApiException, an
 * IOException or another exception, calls LoginActivity.resetSendCodeButton instead. Success and
 * non-200 messages use Toast directly or through the main handler, while the exception paths use
 * ToastUtils with the same thread check.
 */
package app.listeners

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import android.os.Looper
import android.widget.Toast
import app.network.ApiException
import app.network.ApiHolder
import app.util.ToastUtils
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.VerifyCodeRequest
import com.lantelio.app.b.ui.activity.LoginActivity
import java.io.IOException

class SendVerifyCodeAction(
    private val phone: String,
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * There is no finally block here, so a rethrown CancellationException skips
     * resetSendCodeButton and leaves the send button as it was.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The second argument is a fixed value sent with every request.
            val request = VerifyCodeRequest(phone, "0020002")
            val response = ApiHolder.getApi().getVerificationCode(request)
            if (response.code == 200) {
                val toastMessage = "验证码已发送至$phone"
                if (toastMessage.isNotEmpty()) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), toastMessage, Toast.LENGTH_SHORT).show() }
                    } else {
                        Toast.makeText(MyApplication.instance(), toastMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                // The countdown starts only on code 200; every other path below resets the send
                // button instead.
                LoginActivity.startCountDown(activity)
            } else {
                // The server message is shown only when it is non-null and non-empty.
                response.msg?.let {
                    if (it.isNotEmpty()) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), it, Toast.LENGTH_SHORT).show() }
                        } else {
                            Toast.makeText(MyApplication.instance(), it, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // The reset still runs when msg is null or empty, so the button is restored even
                // though no toast appears.
                LoginActivity.resetSendCodeButton(activity)
            }
        } catch (e: ApiException) {
            e.detail.let {
                val errorMessage = "网络错误：$it"
                if (errorMessage.isNotEmpty()) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread, postToast receives the main handler explicitly; on
                        // the main thread, showToast is called directly.
                        ToastUtils.postToast(errorMessage, Toast.LENGTH_SHORT, MyApplication.mainHandler)
                    } else {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, errorMessage)
                    }
                }
            }
            LoginActivity.resetSendCodeButton(activity)
        } catch (e: IOException) {
            // IOException covers failures where no response arrived, and a fixed
            // check-your-connection message is shown before the button is reset.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ToastUtils.postToast("请检查网络连接", Toast.LENGTH_SHORT, MyApplication.mainHandler)
            } else {
                ToastUtils.showToast(Toast.LENGTH_SHORT, "请检查网络连接")
            }
            LoginActivity.resetSendCodeButton(activity)
        } catch (e: Exception) {
            // A cancelled caller stops here without a toast.
            if (e is CancellationException) throw e
            // Any other exception has its message appended to a code-request-failed prefix.
            val errorMessage = "获取验证码失败：${e.message}"
            if (errorMessage.isNotEmpty()) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ToastUtils.postToast(errorMessage, Toast.LENGTH_SHORT, MyApplication.mainHandler)
                } else {
                    ToastUtils.showToast(Toast.LENGTH_SHORT, errorMessage)
                }
            }
            LoginActivity.resetSendCodeButton(activity)
        }
    }
}
