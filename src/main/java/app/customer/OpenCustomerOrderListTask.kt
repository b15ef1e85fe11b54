/*
 * Resolves a customer id for a mobile number off the main thread, then opens the order-list web
 * page with both ids and a fixed tab parameter and dismisses the dialog. Failures other than
 * cancellation become a short toast with the exception message. OpenCustomerOrderListTask lets
 * Java launch this as a suspend lambda.
 */
package app.customer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import android.os.Looper
import app.util.ToastUtils
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.customer.request.CustomerCreateRequest
import com.lantelio.app.b.ui.activity.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openCustomerOrderList(mobile: String, dialog: CustomerSelectDialog) {
    try {
        val request = CustomerCreateRequest(mobile)
        val result = withContext(Dispatchers.IO) { createCustomerId(request) }
        // When the result is null, the block is skipped: no page opens and the dialog stays
        // visible.
        result?.apply {
            WebActivity.openUrl(dialog.activity, "https://web.client-portal.example/client/#/my/order-list?customerId=$customerId&customerUserId=$customerUserId&tab=30")
            dialog.dismiss()
        }
    }catch (e: Exception){
        // A cancelled caller stops here without a toast.
        if (e is CancellationException) throw e
        // A null or empty message returns from the let block, so nothing is shown.
        e.message.let { it1: String? ->
            if (it1.isNullOrEmpty())
                return@let
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Duration 0 is the value of Toast.LENGTH_SHORT, the same as the explicit constant
                // used in the detail task.
                ToastUtils.postToast(it1, 0, MyApplication.mainHandler)
            } else {
                ToastUtils.showToast(0, it1)
            }
        }

    }

}

/** Started from Java with launch. */
class OpenCustomerOrderListTask(private val mobile: String, private val dialog: CustomerSelectDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openCustomerOrderList(mobile, dialog)
}
