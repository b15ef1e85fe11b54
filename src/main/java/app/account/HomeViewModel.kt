/*
 * Home screen state: tenantInfo and the order overview list, which OrderOverviewLoader replaces on
 * a 200 response and leaves unchanged otherwise.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import com.lantelio.app.b.bean.home.TenantInfoData
import com.lantelio.app.b.bean.home.TenantOverviewBean
import viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {
    @JvmField
    val tenantInfo = MutableLiveData<TenantInfoData?>()

    @JvmField
    val overview = MutableLiveData<List<TenantOverviewBean>?>()
}
