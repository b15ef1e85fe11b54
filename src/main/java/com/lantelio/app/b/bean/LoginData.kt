/*
 * Carries one non-null auth token string.
 */
package com.lantelio.app.b.bean

data class LoginData(
    val authToken: String
)
