package com.lantelio.app.b.bean

/**
 * Paged requests send the 1-based page number and the page size.
 */
open class BasePageRequest {
    var current: Int = 1
    var size: Int = 10
}
