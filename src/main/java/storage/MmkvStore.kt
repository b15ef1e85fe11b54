package storage

import app.network.ServiceProvider
import com.tencent.mmkv.MMKV

/**
 * The MMKV store: the privacy consent that every start checks, and the device id the request
 * headers carry.
 */
object MmkvStore {
    const val KEY_CONSENT = "privacy_consent"

    @JvmField
    val mmkvHolder: Lazy<MMKV> = lazy { ServiceProvider(1).invoke() as MMKV }

    val mmkv: MMKV get() = mmkvHolder.value

    /** Consent given: the app may go on and read device info. */
    @JvmStatic
    fun canReadDeviceInfo(): Boolean = mmkv.decodeBool(KEY_CONSENT, false)
}
