/*
 * Fetches tenant info and publishes it to the home view model's tenantInfo, or publishes an error
 * instead; the class is itself a suspending function of a coroutine scope, so a caller can run it
 * directly.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.lantelio.app.b.bean.EmptyRequest

/**
 * Loads tenant info into the home view model.
 */
class HomeDataLoader(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val result = ApiHolder.getApi().getTenantInfo(EmptyRequest())
            if (result.code != 200) {
                viewModel.error.value = Exception(result.msg)
                return
            }
            viewModel.tenantInfo.value = result.data
        } catch (e: Exception) {
            viewModel.error.value = e
        }
    }
}
