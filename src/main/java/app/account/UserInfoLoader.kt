/*
 * Fetches the user's personal info and publishes it to the profile view model's userInfo; a
 * non-200 code or a thrown exception goes to error instead, and userInfo stays as it was.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder

/**
 * Loads user personal information from the API.
 */
class UserInfoLoader(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val result = ApiHolder.getApi().getUserInfo()
            if (result.code != 200) {
                viewModel.error.value = Exception(result.msg)
                return
            }
            viewModel.userInfo.value = result.data
        } catch (e: Exception) {
            viewModel.error.value = e
        }
    }
}
