/*
 * Pairs a mobile number with a source string, and both are required.
 */
package com.lantelio.app.b.bean

data class VerifyCodeRequest(
    val mobile: String,
    val source: String
)
