package device

/** The header values read once per process. */
object CoroutineContextUtils {
    var deviceId: String = ""
    var brand: String? = null
    var model: String? = null
}
