package app.listeners

import android.os.Looper
import android.widget.Toast
import app.network.ApiException
import app.network.ApiHolder
import app.util.ToastUtils
import com.bumptech.glide.c_2
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.VerifyCodeRequest
import com.lantelio.app.b.ui.activity.LoginActivity
import java.io.IOException

/**
 * Sends a verification code to phone. On success it starts the activity's countdown; on any
 * failure it resets the code button.
 */
class SendVerifyCodeAction(
    private val phone: String,
    private val activity: LoginActivity
) {
    suspend operator fun invoke() {
        try {
            // The second argument is a fixed code sent with every request.
            val request = VerifyCodeRequest(phone, "0020002")
            val response = ApiHolder.api.getVerificationCode(request)
            if (response.code == 200) {
                val toastMessage = "验证码已发送至$phone"
                if (toastMessage.isNotEmpty()) {
                    // Toasts must be shown on the main thread, so calls from any other thread are
                    // posted through the main handler.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        MyApplication.mainHandler.post { Toast.makeText(c_2.k(), toastMessage, Toast.LENGTH_SHORT).show() }
                    } else {
                        Toast.makeText(c_2.k(), toastMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                LoginActivity.startCountDown(activity)
            } else {
                // A null or empty msg shows no toast, but the button is still reset.
                response.msg?.let {
                    if (it.isNotEmpty()) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            MyApplication.mainHandler.post { Toast.makeText(c_2.k(), it, Toast.LENGTH_SHORT).show() }
                        } else {
                            Toast.makeText(c_2.k(), it, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                LoginActivity.resetCodeButton(activity)
            }
        } catch (e: ApiException) {
            e.detail.let {
                val errorMessage = "网络错误：$it"
                if (errorMessage.isNotEmpty()) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        ToastUtils.post(errorMessage, Toast.LENGTH_SHORT, MyApplication.mainHandler)
                    } else {
                        ToastUtils.show(Toast.LENGTH_SHORT, errorMessage)
                    }
                }
            }
            LoginActivity.resetCodeButton(activity)
        } catch (e: IOException) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ToastUtils.post("请检查网络连接", Toast.LENGTH_SHORT, MyApplication.mainHandler)
            } else {
                ToastUtils.show(Toast.LENGTH_SHORT, "请检查网络连接")
            }
            LoginActivity.resetCodeButton(activity)
        } catch (e: Exception) {
            val errorMessage = "获取验证码失败：${e.message}"
            if (errorMessage.isNotEmpty()) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ToastUtils.post(errorMessage, Toast.LENGTH_SHORT, MyApplication.mainHandler)
                } else {
                    ToastUtils.show(Toast.LENGTH_SHORT, errorMessage)
                }
            }
            LoginActivity.resetCodeButton(activity)
        }
    }
}
