/*
 * Wraps a payload of any type T with a message, status code and request id, each of which may be
 * null.
 */
package com.lantelio.app.b.bean

data class BaseResponse<T>(
    val msg: String?,
    val code: Int?,
    val requestId: String?,
    val data: T?
)
