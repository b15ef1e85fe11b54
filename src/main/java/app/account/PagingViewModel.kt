package app.account

import androidx.lifecycle.MutableLiveData
import app.paging.PagingState
import viewmodel.BaseViewModel

/** A list loaded a page at a time; the page loaders write these. */
open class PagingViewModel<T> : BaseViewModel() {
    @JvmField
    var page = 1

    @JvmField
    var hasMore = true

    @JvmField
    val list = MutableLiveData<List<T>?>()

    @JvmField
    val empty = MutableLiveData<Boolean>()

    @JvmField
    val refreshing = MutableLiveData<Boolean>()

    @JvmField
    val finished = MutableLiveData<Boolean>()

    /** refresh asks for page 1; otherwise the next page while any remain, else null. */
    protected fun nextPage(refresh: Boolean): PagingState? {
        if (!refresh && !hasMore) return null
        refreshing.value = true
        return PagingState(if (refresh) 1 else page + 1)
    }
}
