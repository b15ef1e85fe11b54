/*
 * Runs a phone-and-code login as a suspend function that the caller runs with a coroutine scope,
 * which the body never uses. A status 200 with a non-empty token stores the token in encrypted
 * shared preferences, opens MainActivity and finishes the login screen. Any other result,
 * including a thrown error, ends in a short toast instead. Toasts are shown directly on the main
 * thread and are posted through the application's main handler from any other thread. The finally
 * block re-enables the login button and restores its label on every path, including cancellation.
 */
package app.listeners

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.Toast
import app.network.ApiException
import app.network.ApiHolder
import app.util.MasterKeyBuilder
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import app.util.SecurePrefsFactory
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.LoginRequest
import com.lantelio.app.b.ui.activity.LoginActivity
import com.lantelio.app.b.ui.activity.MainActivity
import java.io.IOException

class LoginAction(
    private val phone: String,
    private val code: String,
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The try wraps the whole request so the finally block restores the button after success,
        // failure and cancellation alike.
        try {
            val request = LoginRequest(phone, code)
            val response = ApiHolder.getApi().login(request)
            // Only code 200 counts as success; for any other code the server's msg is toasted, and
            // a null or empty msg shows nothing.
            if (response.code == 200) {
                val data = response.data
                // A 200 response with no data or an empty token counts as a failure, so nothing is
                // stored and the login screen stays open.
                if (data != null && data.authToken.isNotEmpty()) {
                    val authToken = data.authToken
                    val masterKeyBuilder = MasterKeyBuilder(activity)
                    masterKeyBuilder.useDefaultScheme()
                    // The preferences use AES256_SIV for keys and AES256_GCM for values, under a
                    // master key built with its default scheme.
                    val securePrefs = SecurePrefsFactory.create(
                        activity,
                        masterKeyBuilder.build(),
                        PrefKeyEncryptionScheme.AES256_SIV,
                        PrefValueEncryptionScheme.AES256_GCM
                    )
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so the activity switch does not wait for the write.
                    securePrefs.edit().putString("auth_token", authToken).apply()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // Finishing after starting MainActivity removes the login screen from the back
                    // stack, so Back does not return to it.
                    activity.finish()
                } else {
                    val errorMessage = "登录失败，Token为空"
                    // Toast needs a thread with a Looper, so calls made off the main thread are
                    // posted to the main handler instead.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), errorMessage, Toast.LENGTH_SHORT).show() }
                    } else {
                        Toast.makeText(MyApplication.instance(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                response.msg?.let {
                    if (it.isNotEmpty()) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), it, Toast.LENGTH_SHORT).show() }
                        } else {
                            Toast.makeText(MyApplication.instance(), it, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } catch (e: ApiException) {
            // The ApiException detail is appended to a fixed network-error prefix.
            e.detail.let {
                val errorMessage = "网络错误：$it"
                if (errorMessage.isNotEmpty()) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), errorMessage, Toast.LENGTH_SHORT).show() }
                    } else {
                        Toast.makeText(MyApplication.instance(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e: IOException) {
            // IOException covers failures where no response arrived, and a fixed
            // check-your-connection message is shown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), "请检查网络连接", Toast.LENGTH_SHORT).show() }
            } else {
                Toast.makeText(MyApplication.instance(), "请检查网络连接", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // A cancelled caller stops here without a toast.
            if (e is CancellationException) throw e
            // Any other exception has its message appended to a login-failed prefix.
            val errorMessage = "登录失败：${e.message}"
            if (errorMessage.isNotEmpty()) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    MyApplication.mainHandler.post { Toast.makeText(MyApplication.instance(), errorMessage, Toast.LENGTH_SHORT).show() }
                } else {
                    Toast.makeText(MyApplication.instance(), errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        } finally {
            (activity.binding.loginButton as Button).isEnabled = true
            (activity.binding.loginButton as Button).text = "登录"
        }
    }
}
