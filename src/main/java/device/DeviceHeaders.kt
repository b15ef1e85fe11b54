package device

/** The header values read once per process. */
object DeviceHeaders {
    var deviceId: String = ""
    var brand: String? = null
    var model: String? = null
}
