/*
 * Carries one optional register flag, which stays null when not supplied.
 */
package com.lantelio.app.b.bean

data class VerificationData(
    val register: Boolean? = null
)
