/*
 * Resolves a customer id for a mobile number on the IO dispatcher, then opens the order-detail web
 * page for that customer and closes the dialog. Any failure other than cancellation ends in a
 * short toast of the exception message, so the dialog stays open. OpenCustomerDetailTask wraps the
 * call as a suspend lambda that Java code can launch.
 */
package app.customer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import android.os.Looper
import android.widget.Toast
import app.util.ToastUtils
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.customer.request.CustomerCreateRequest
import com.lantelio.app.b.ui.activity.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openCustomerDetail(mobile: String, dialog: CustomerSelectDialog)
{
    try{
        val request = CustomerCreateRequest(mobile)
        // The network call runs on Dispatchers.IO; the code after withContext runs back on the
        // caller's dispatcher, so opening the page and dismissing the dialog happen there.
        val result = withContext(Dispatchers.IO){ createCustomerIdForDetail(request) }
        // A null result with code 200 neither opens a page nor dismisses the dialog, and no toast
        // is shown.
        if (result != null) {
            WebActivity.openUrl(dialog.activity, "https://web.client-portal.example/client/#/my/order-detail?customerId=${result.customerId}&customerUserId=${result.customerUserId}")
            // The dialog is dismissed only after openUrl returns, using the dialog's activity as
            // the launching context.
            dialog.dismiss()
        }
    }catch (e: Exception){
        // A cancelled caller stops here without a toast.
        if (e is CancellationException) throw e
        e?.message?.run res@{
            // Empty messages are skipped, so a failure without text shows nothing.
            if (isNullOrEmpty())
                return@res
            // Off the main thread the toast is posted through the application's main handler; on
            // it, the toast is shown directly.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ToastUtils.postToast(this, Toast.LENGTH_SHORT, MyApplication.mainHandler)
            } else {
               ToastUtils.showToast(Toast.LENGTH_SHORT, this)
            }
        }
    }
}

/** Started from Java with launch. */
class OpenCustomerDetailTask(private val mobile: String, private val dialog: CustomerSelectDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openCustomerDetail(mobile, dialog)
}
