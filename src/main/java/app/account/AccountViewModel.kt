/*
 * Face-verification state for an account screen, exposed as LiveData; fetchFaceVerifyResult stores
 * the response data in faceVerifyResult, which may hold null.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import com.lantelio.app.b.bean.auth.FaceVerifyCertifyIdBean
import com.lantelio.app.b.bean.auth.FaceVerifyResultBean
import viewmodel.BaseViewModel

class AccountViewModel : BaseViewModel() {
    @JvmField
    val faceVerifyResult = MutableLiveData<FaceVerifyResultBean?>()

    @JvmField
    val certifyId = MutableLiveData<FaceVerifyCertifyIdBean?>()

    @JvmField
    var certified = false
}
