/*
 * Posts a create request built from a mobile number and returns the customer id bean when the
 * response code is 200; otherwise it throws.
 */
package app.customer

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.CustomerIdBean
import com.lantelio.app.b.bean.customer.request.CustomerCreateRequest

suspend fun createCustomerId(request: CustomerCreateRequest): CustomerIdBean? {
    val res = ApiHolder.getApi().addCustomerByMobile(request)
    if (res.code == 200){
        return res.data
    }
    throw Exception(res.msg)
}
