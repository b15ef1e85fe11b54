/*
 * Searches customers by keyword on the IO dispatcher and updates the select dialog with the
 * outcome: hint visibility, confirm button text and the adapter's list. Non-cancellation failures
 * are reported as a short toast of the message. SearchCustomersTask wraps the call for launching
 * from Java.
 */
package app.customer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import android.os.Looper
import android.view.View
import android.widget.Toast
import app.util.ToastUtils
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.customer.request.CustomerRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchCustomers(keyword: String, dialog: CustomerSelectDialog) {
    try {
        // Only the keyword is set; the second request field is passed as null.
        val request =CustomerRequest(keyword, null)
        val result = withContext(Dispatchers.IO){ fetchCustomerList(request) }

        with(dialog.binding) {
            // Results switch the button to "查看客户" and call updateConfirmButton(false). An empty or
            // null result shows the hint and offers "创建客户".
            if (!result.isNullOrEmpty()) {
                hintView.visibility = View.GONE
                confirmButton.text = "查看客户"
                dialog.updateConfirmButton(false)
            } else {
                hintView.visibility = View.VISIBLE
                confirmButton.text = "创建客户"
                // In the empty case the list is submitted here, so the adapter is cleared or set
                // to null even when the input is blank.
                dialog.customerAdapter.submitList(result)
            }

            // The query is read from the input again after the network call, so it reflects any
            // typing that happened during the request.
            val query = input.text.toString().trim()
            // With a blank input this returns before the submit below, so in the non-empty case
            // the adapter keeps its previous list; for example, the keyword "" with three results
            // changes the button but shows no rows.
            if (query.isEmpty())
                return

            dialog.customerAdapter.submitList(result)
        }


    }catch (e: Exception){
        // A cancelled caller stops here without a toast.
        if (e is CancellationException) throw e
        // A null message skips the block; an empty one returns from it, so no toast appears in
        // either case.
        e.message?.apply {
            if (isNullOrEmpty())
                return@apply
            if(Looper.myLooper() != Looper.getMainLooper()) {
                ToastUtils.postToast(this, Toast.LENGTH_SHORT, MyApplication.mainHandler)
            } else {
                ToastUtils.showToast(Toast.LENGTH_SHORT, this)
            }
        }

    }
}

/** Started from Java with launch. */
class SearchCustomersTask(private val keyword: String, private val dialog: CustomerSelectDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = searchCustomers(keyword, dialog)
}
