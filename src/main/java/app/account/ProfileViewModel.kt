/*
 * Profile screen state as LiveData: the user's info, which may be null, and an invited flag.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import com.lantelio.app.b.bean.mine.UserInfoData
import viewmodel.BaseViewModel

class ProfileViewModel : BaseViewModel() {
    @JvmField
    val userInfo = MutableLiveData<UserInfoData?>()

    @JvmField
    val invited = MutableLiveData<Boolean>()
}
