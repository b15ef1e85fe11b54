/*
 * Sends the same create request as createCustomerId and returns its data on code 200, which may
 * still be null; other codes throw.
 */
package app.customer

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.CustomerIdBean
import com.lantelio.app.b.bean.customer.request.CustomerCreateRequest

suspend fun createCustomerIdForDetail(request: CustomerCreateRequest): CustomerIdBean? {
    val res = ApiHolder.getApi().addCustomerByMobile(request)
    if (res.code == 200){
        return res.data
    }

    throw Exception(res.msg)
}
