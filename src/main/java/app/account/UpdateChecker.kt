/*
 * Asks the API for the newest version and, when its appbuildversion is above the installed version
 * code, shows the update dialog on the top activity; failures are only printed, and the UI is left
 * untouched.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import app.util.ActivityStack
import app.util.AppUtils
import app.util.DialogUtil
import com.lantelio.app.b.bean.update.UpdateBean

/**
 * Checks for app updates and shows the update dialog if needed.
 */
class UpdateChecker : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = check()

    suspend fun check() {
        try {
            val result = ApiHolder.getApi().getNewestVersion()
            if (result.code != 200) return

            val bean: UpdateBean? = result.data
            // For example, server build 12 against installed 11 shows the dialog, but equal builds
            // do not; a missing content is passed as an empty string.
            if (bean != null && bean.appbuildversion > AppUtils.getVersionCode()) {
                ActivityStack.getTopActivity()?.let { activity ->
                    DialogUtil.showUpdateDialog(
                        activity,
                        bean.content ?: "",
                        bean.force,
                        bean.url
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
