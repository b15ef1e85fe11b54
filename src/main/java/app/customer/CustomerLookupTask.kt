/*
 * Searches customers by the dialog's keyword and shows the result in a selection dialog. The
 * customer list is fetched on the IO dispatcher, then the hint view, the confirm button label and
 * the adapter are updated back in the caller's context. Errors other than cancellation become a
 * toast with the exception message.
 */
package app.customer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import android.os.Looper
import android.view.View
import app.util.ToastUtils
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.customer.request.CustomerRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine scope passed to invoke is ignored, and the call goes straight to lookUp.
 */
class CustomerLookupTask(private val keyword: String, private val dialog: CustomerSelectDialog) : suspend (CoroutineScope) -> Unit {

    /**
     * 搜索客户
     */
    override suspend fun invoke(scope: CoroutineScope) = lookUp()

    suspend fun lookUp() {
        try {
            val request = CustomerRequest(keyword, null)
            val customerList =
                withContext(Dispatchers.IO) { fetchCustomerListForLookup(request) }
            val binding = dialog.binding
            // A null or empty result shows the hint and turns the confirm button into a create
            // action.
            if (customerList.isNullOrEmpty()) {
                binding.hintView.visibility = View.VISIBLE
                binding.confirmButton.text = "创建客户"
                dialog.customerAdapter.submitList(customerList)
            } else {
                binding.hintView.visibility = View.GONE
                binding.confirmButton.text = "确定"
            }
            // The trimmed input gates the later submission: input "  " trims to empty and returns,
            // so a non-empty result is never shown for blank input.
            val name = binding.input.text.toString().trim()
            if (name.isEmpty()) return
            dialog.customerAdapter.submitList(customerList)
        } catch (e: Exception) {
            // A cancelled caller stops here without a toast.
            if (e is CancellationException) throw e
            // Off the main thread the toast is posted through the application's main handler
            val message = e.message
            // A null or empty message shows no toast at all.
            if (!message.isNullOrEmpty()) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ToastUtils.postToast(message, 0, MyApplication.mainHandler)
                } else {
                    ToastUtils.showToast(0, message)
                }
            }
        }
    }
}
