/*
 * Login payload in which mobile and verification code are required, while the license code is
 * optional and mutable.
 */
package com.lantelio.app.b.bean

data class LoginRequest(
    val mobile: String,
    val verificationCode: String,
    var licenseCode: String? = null
)
