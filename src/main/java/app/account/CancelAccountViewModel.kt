/*
 * Publishes whether an account cancellation request succeeded, as observable LiveData.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class CancelAccountViewModel : BaseViewModel() {
    @JvmField
    val cancelResult = MutableLiveData<Boolean>()
}
