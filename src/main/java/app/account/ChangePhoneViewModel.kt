/*
 * Two Boolean LiveData outcomes for a phone change: verification and the change.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class ChangePhoneViewModel : BaseViewModel() {
    @JvmField
    val verifyResult = MutableLiveData<Boolean>()

    @JvmField
    val changeResult = MutableLiveData<Boolean>()
}
