/*
 * Calls the ApiHolder endpoints against the server from Backend.server() and checks, through ok,
 * that each reply is 200 and each request carries the auth token and the common app and device
 * headers. The auth_token header is expected to match what was last written to the encrypted
 * preferences that prefs opens, so each test stores a token there before calling. Two further
 * tests check what reply codes 401 and 301 set off: a login restart from the top activity and a
 * notice dialog on it.
 */
package app.network

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import app.customer.ActionDialog
import app.util.MasterKeyBuilder
import app.util.SecurePrefsFactory
import com.lantelio.app.b.MyApplication
import com.lantelio.app.b.bean.BaseResponse
import com.lantelio.app.b.bean.EmptyRequest
import com.lantelio.app.b.bean.LoginRequest
import com.lantelio.app.b.bean.VerifyCodeRequest
import com.lantelio.app.b.bean.auth.request.FaceVerifyCertifyIdRequest
import com.lantelio.app.b.bean.customer.request.CustomerCreateRequest
import com.lantelio.app.b.bean.customer.request.CustomerMobileRequest
import com.lantelio.app.b.bean.customer.request.CustomerRequest
import com.lantelio.app.b.bean.home.request.OrderListRequest
import com.lantelio.app.b.bean.invite.InviteRequest
import com.lantelio.app.b.bean.setting.ChangePhoneRequest
import com.lantelio.app.b.ui.activity.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantelio.host.Backend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.MmkvStore

/** The network layer's three jobs, through ApiHolder against the tenant stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private val server = Backend.server()
    /**
     * Holds the first deviceId seen in a test so later calls can be compared with it; null until
     * the first ok.
     */
    private var deviceId: String? = null

    private fun prefs(): SharedPreferences {
        val app = MyApplication.instance()
        // AES256_SIV for keys and AES256_GCM for values, the same pair used wherever these tests
        // read or write auth_token.
        return SecurePrefsFactory.create(app, MasterKeyBuilder(app).useDefaultScheme().build(),
            PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
    }

    private fun <T> ok(reply: BaseResponse<T>, token: String): T? {
        // The reply message is used as the failure text, so a rejected call shows why.
        assertEquals(reply.msg, 200, reply.code)
        val h = server.lastHeaders
        assertEquals(token, h.getFirst("auth_token"))
        assertEquals("Android", h.getFirst("platform"))
        assertEquals("1.0.0", h.getFirst("appVersion"))
        assertEquals("1", h.getFirst("appBuildVersion"))
        assertTrue(h.getFirst("deviceId").matches(Regex("[0-9a-f]{32}")))
        // On the first call deviceId is null and the header is compared with itself; from then on
        // it must stay the same.
        assertEquals("one device id from call to call", deviceId ?: h.getFirst("deviceId"), h.getFirst("deviceId"))
        deviceId = h.getFirst("deviceId")
        assertTrue(h.getFirst("screenSize").matches(Regex("\\d+\\*\\d+")))
        listOf("timestamp", "osVersion", "brand", "model").forEach { assertNotNull(it, h.getFirst(it)) }
        return reply.data
    }

    @Test
    fun everyCallReachesTheStandInWithTheCommonHeaders() = runBlocking {
        // Consent is stored before any call; StartFlowTest shows MmkvStore.canReadDeviceInfo
        // follows this flag, and the device headers are checked from the first request on.
        MmkvStore.mmkv.encode(MmkvStore.KEY_CONSENT, true)
        val api = ApiHolder.getApi()
        val mobile = "13811110001"
        ok(api.getVerificationCode(VerifyCodeRequest(mobile, "0020002")), "")
        var token = ok(api.login(LoginRequest(mobile, server.lastSmsCode(mobile))), "")!!.authToken
        // commit writes synchronously, so the token is stored before the next request is made.
        prefs().edit().putString("auth_token", token).commit()

        assertEquals("示例家居体验店", ok(api.getUserInfo(), token)!!.tenantNames!![0])
        assertEquals("示例家居体验店", ok(api.getTenantInfo(EmptyRequest()), token)!!.tenantName)
        assertEquals(3, ok(api.getOrderOverview(), token)!!.size)
        assertEquals(5, ok(api.getOrderList(OrderListRequest()), token)!!.records!![0].processTypeList.size)
        assertEquals("全部", ok(api.getCustomerLabelList(), token)!![0].name)
        assertTrue(ok(api.getCustomerList(CustomerRequest("", "3")), token)!!.records!!.all { it.labelType!!.type == "3" })
        assertEquals("王芳", ok(api.getCustomerBaseInfoList(CustomerRequest("王芳", null)), token)!![0].customerName)
        assertNotNull(ok(api.addCustomerByMobile(CustomerCreateRequest("13511110001")), token)!!.customerId)
        val encrypted = ok(api.getCustomerMobile(CustomerMobileRequest("cu1", "c1")), token)!!.encryptMobile
        // encryptMobile comes back as Base64 text here; decoded without line wraps it is the plain
        // number.
        assertEquals("13900000001", String(Base64.decode(encrypted, Base64.NO_WRAP)))
        ok(api.inviteUser(InviteRequest("G7H8J9")), token)
        assertNotNull(ok(api.getNewestVersion(), token))
        assertNotNull(ok(api.getFaceVerifyCertifyId(FaceVerifyCertifyIdRequest("meta")), token)!!.certifyId)
        assertEquals(false, ok(api.getFaceVerifyResult(), token)!!.passed)
        ok(api.getVerificationCode(VerifyCodeRequest("13811110011", "0020003")), token)
        ok(api.changeMobile(ChangePhoneRequest("13811110011", server.lastSmsCode("13811110011"))), token)

        // After changeMobile the server's token for the new number is the one expected in the
        // header, so it replaces the stored token before cancelling.
        token = server.tokenFor("13811110011")
        prefs().edit().putString("auth_token", token).commit()
        ok(api.cancelAccount(), token)
        // runBlocking returns its last expression; ending with Unit keeps the test method's return
        // type Unit, as JUnit needs.
        Unit
    }

    @Test
    fun aRevokedTokenOpensLoginFromTheTopActivity() {
        // Built and resumed so it is the top activity that the 401 handling starts from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        prefs().edit().putString("auth_token", server.tokenFor("13811110021")).commit()
        val api = ApiHolder.getApi()
        // Cancelling the account first makes the same token rejected on the next call.
        assertEquals(200, runBlocking { api.cancelAccount() }.code)

        assertEquals(401, runBlocking { api.getUserInfo() }.code)
        // The reaction to 401 only shows after the main looper is idled, so it is expected to be
        // posted there.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking checks that both flags are set while allowing any others.
        assertEquals(flags, started.flags and flags)
        // The rejected token is also removed from the preferences.
        assertNull(prefs().getString("auth_token", null))
    }

    @Test
    fun aCode301ShowsItsMessageInADialogOnTheTopActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        prefs().edit().putString("auth_token", server.tokenFor("13811110031")).commit()
        // The notice set for this number makes the next call answer 301 with the notice as its
        // message.
        server.setNotice("13811110031", "店铺服务将于7天后到期")

        assertEquals(301, runBlocking { ApiHolder.getApi().getTenantInfo(EmptyRequest()) }.code)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        assertTrue(dialog.isShowing)
        // Walks the chain of base contexts, since the dialog's context may wrap the activity
        // rather than be it.
        assertTrue(generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity })
        assertEquals("店铺服务将于7天后到期", dialog.binding.contentView.text.toString())
    }
}
