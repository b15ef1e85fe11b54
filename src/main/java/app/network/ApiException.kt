package app.network

import java.io.IOException

/** An HTTP failure of a call: detail carries the status and message. */
class ApiException(val detail: String?) : IOException(detail)
