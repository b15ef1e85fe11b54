/*
 * Body that carries one invitation code; the field is non-null.
 */
package com.lantelio.app.b.bean.invite

data class InviteRequest(
    val invitationCode: String
)
