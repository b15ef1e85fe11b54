/*
 * Asks the backend for a face-verification certify id, sending the device meta info that ZIMFacade
 * gathers. The id goes to certifyId, and any failure goes to error. loading is cleared on both the
 * response path and the exception path. FaceVerifyJob lets Java launch it.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

import app.network.ApiHolder
import com.alipay.face.api.ZIMFacade
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.auth.request.FaceVerifyCertifyIdRequest

suspend fun AccountViewModel.verifyFace() {
    try {
        val context = MyApplication.instance()
        val metaInfo = ZIMFacade.getMetaInfos(context)
        // If getMetaInfos returns null, the !! throws, and the catch reports that as the error.
        val request = FaceVerifyCertifyIdRequest(metaInfo!!)

        val response = ApiHolder.getApi().getFaceVerifyCertifyId(request)

        // A 200 response with null data still counts as failure, and a null msg gives an empty
        // error message.
        if (response.code != 200 || response.data == null) {
            error.setValue(Exception(response.msg ?: ""))
        } else {
            certifyId.setValue(response.data)
        }
        loading.setValue(false)
    } catch (e: Exception) {
        loading.setValue(false)
        error.setValue(e)
    }
}

/** Started from Java with launch: runs [verifyFace] on the view model. */
class FaceVerifyJob(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyFace()
}
