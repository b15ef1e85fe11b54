/*
 * Fetches the order overview and publishes it to the home view model's overview, and runs as a
 * suspending function of a coroutine scope.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder

/**
 * Loads order overview data into the home view model.
 */
class OrderOverviewLoader(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val result = ApiHolder.getApi().getOrderOverview()
            // Any code other than 200 publishes the server message as an error and leaves overview
            // untouched.
            if (result.code != 200) {
                viewModel.error.value = Exception(result.msg)
                return
            }
            viewModel.overview.value = result.data
        } catch (e: Exception) {
            viewModel.error.value = e
        }
    }
}
