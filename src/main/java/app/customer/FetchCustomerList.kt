/*
 * Requests the customer base-info list and returns it on code 200, which may be null; any other
 * code throws an Exception with the server message.
 */
package app.customer

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.CustomerBean
import com.lantelio.app.b.bean.customer.request.CustomerRequest

suspend fun fetchCustomerList(request: CustomerRequest): List<CustomerBean>? {
    val res = ApiHolder.getApi().getCustomerBaseInfoList(request)
    if (res.code == 200){
        return res.data
    }

    throw Exception(res.msg)
}
