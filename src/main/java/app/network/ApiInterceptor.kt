/*
 * An OkHttp interceptor whose behaviour is fixed by the constructor's mode. Mode 0 rebuilds each
 * outgoing request with common headers: the auth token from encrypted preferences, a timestamp,
 * app version, device id, OS version, screen size, brand and model. The device id, brand and model
 * are cached in the shared DeviceHeaders object, so later calls reuse them. Any other mode runs
 * the request, rejects non-2xx statuses, reads the body once and inspects its envelope code. It
 * then returns a copy of the response rebuilt from the buffered text.
 */
package app.network

import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.util.ActivityStack
import app.util.AppUtils
import app.util.GsonUtils
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.BaseResponse
import com.lantelio.app.b.ui.activity.LoginActivity
import app.util.MasterKeyBuilder
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import app.util.SecurePrefsFactory
import device.DeviceHeaders
import app.util.DialogUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import storage.MmkvStore
import java.util.UUID

/**
 * Mode 0 adds common headers to every request; any other mode checks the response code.
 */
class ApiInterceptor(val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        when (mode) {
            0 -> {
                val application = MyApplication.instance()
                val masterKeyBuilder = MasterKeyBuilder(application)
                masterKeyBuilder.useDefaultScheme()
                // The encrypted preferences are opened on every request. A missing token comes
                // back as null and is sent as an empty auth_token value, not left out.
                val authToken = SecurePrefsFactory.create(
                    application,
                    masterKeyBuilder.build(),
                    PrefKeyEncryptionScheme.AES256_SIV,
                    PrefValueEncryptionScheme.AES256_GCM
                ).getString("auth_token", null)
                // newBuilder keeps the original request's headers, and addHeader appends rather
                // than replaces, so a header of the same name already on the request would be sent
                // twice.
                val builder = chain.request().newBuilder()
                    .addHeader("auth_token", authToken ?: "")
                    .addHeader("timestamp", System.currentTimeMillis().toString())
                    .addHeader("platform", "Android")
                    .addHeader("appVersion", AppUtils.getVersionName())
                    .addHeader("appBuildVersion", AppUtils.getVersionCode().toString())

                // Load the stored device id, or create and store a new one; one request at a time
                synchronized(DeviceHeaders) {
                    // The cached id is filled at most once per process, and only when device info
                    // may be read. If it may not and nothing is cached yet, the deviceId header
                    // goes out empty.
                    if (MmkvStore.canReadDeviceInfo() && DeviceHeaders.deviceId.isEmpty()) {
                        val storedId = MmkvStore.mmkv.decodeString("") ?: ""
                        DeviceHeaders.deviceId = storedId
                        if (storedId.isEmpty()) {
                            // Example: a random UUID with its four hyphens removed gives a
                            // 32-character hex string.
                            val newId = UUID.randomUUID().toString().replace("-", "")
                            DeviceHeaders.deviceId = newId
                            MmkvStore.mmkv.encode("", newId)
                        }
                    }
                }
                builder.addHeader("deviceId", DeviceHeaders.deviceId)
                    .addHeader("osVersion", Build.VERSION.RELEASE ?: "")

                val heightContext = MyApplication.instance()
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and above the size comes from the current window bounds. Below that,
                // getRealMetrics reports the full display size into a fresh DisplayMetrics.
                val height = if (sdkInt >= 30) {
                    val windowManager = heightContext.getSystemService("window") as WindowManager
                    windowManager.currentWindowMetrics.bounds.height()
                } else {
                    val windowManager = heightContext.getSystemService("window") as WindowManager
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(metrics)
                    metrics.heightPixels
                }
                val widthContext = MyApplication.instance()
                val width = if (sdkInt >= 30) {
                    val windowManager = widthContext.getSystemService("window") as WindowManager
                    windowManager.currentWindowMetrics.bounds.width()
                } else {
                    val windowManager = widthContext.getSystemService("window") as WindowManager
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(metrics)
                    metrics.widthPixels
                }
                // Height comes first, so a 1080 by 2400 portrait screen is sent as "2400*1080".
                builder.addHeader("screenSize", "$height*$width")

                // Brand and model are copied from Build only once, and only when device info may
                // be read. Otherwise the headers stay empty until a later request is allowed to
                // fill them.
                if (MmkvStore.canReadDeviceInfo()) {
                    val brand = DeviceHeaders.brand
                    if (brand.isNullOrEmpty()) {
                        DeviceHeaders.brand = Build.BRAND
                    }
                }
                builder.addHeader("brand", DeviceHeaders.brand ?: "")

                if (MmkvStore.canReadDeviceInfo()) {
                    val model = DeviceHeaders.model
                    if (model.isNullOrEmpty()) {
                        DeviceHeaders.model = Build.MODEL
                    }
                }
                builder.addHeader("model", DeviceHeaders.model ?: "")

                return chain.proceed(builder.build())
            }
            else -> {
                val response = chain.proceed(chain.request())
                // A non-2xx status carries no envelope: the caller gets it as an ApiException.
                if (!response.isSuccessful) {
                    response.close()
                    throw ApiException("HTTP ${response.code} ${response.message}")
                }
                val responseBody = response.body
                // string() consumes the stream, so the body can be read only this once. A null
                // body becomes an empty string.
                val bodyText = responseBody?.string().orEmpty()
                try {
                    // A parse failure lands in the catch below, and the response is still returned
                    // unchanged in content.
                    val baseResponse =
                        GsonUtils.fromJson(bodyText, BaseResponse::class.java) as BaseResponse<*>?
                    val code = baseResponse?.code

                    // 重新登录
                    if (code == 401) {
                        // If no activity is on the stack, no login screen is opened.
                        ActivityStack.getTopActivity()?.apply {
                            LoginActivity.start(this@apply)
                        }
                    } else if (code == 301) {
                        // This runs on an OkHttp thread: the dialog is built on the main thread.
                        ActivityStack.getTopActivity()?.apply {
                            MyApplication.mainHandler.post {
                            DialogUtil.showMessageDialog(
                                this,
                                baseResponse?.msg,
                                true,
                                null,
                            )
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // A new body is built from the buffered text because the original was consumed
                // above. The content type is kept, or is null if there was no body.
                return response.newBuilder()
                    .body(
                        bodyText.toResponseBody(
                            responseBody?.contentType()
                        )
                    )
                    .build()
            }
        }
    }

}
