package app.customer

import app.network.ApiHolder
import com.lantelio.app.b.bean.customer.CustomerBean
import com.lantelio.app.b.bean.customer.request.CustomerRequest

suspend fun fetchCustomerListForLookup(request: CustomerRequest): List<CustomerBean?>? {
    // Same request as fetchCustomerList. Only the element type admits nulls.
    val res = ApiHolder.getApi().getCustomerBaseInfoList(request)
    if (res.code == 200){
        return res.data
    }
    throw Exception(res.msg)
}
