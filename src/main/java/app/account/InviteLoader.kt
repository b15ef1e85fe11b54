/*
 * Sends the invite code to the API and records the outcome on the profile view model: invited
 * becomes true on code 200, or false along with an error on any other code.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.lantelio.app.b.bean.invite.InviteRequest

/**
 * Handles user invite operations.
 */
class InviteLoader(
    private val inviteCode: String,
    private val viewModel: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val request = InviteRequest(inviteCode)
            val result = ApiHolder.getApi().inviteUser(request)
            if (result.code != 200) {
                viewModel.invited.value = false
                viewModel.error.value = Exception(result.msg)
                return
            }
            viewModel.invited.value = true
        } catch (e: Exception) {
            // A thrown exception sets only error and leaves invited unchanged.
            viewModel.error.value = e
        }
    }
}
