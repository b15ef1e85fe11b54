package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What every screen's view model reports: a running request and the last failure. */
open class BaseViewModel : ViewModel() {
    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val error = MutableLiveData<Exception>()
}
