/*
 * Profile data; hasBeInvited alone is mutable and non-null.
 */
package com.lantelio.app.b.bean.mine

data class UserInfoData(
    val username: String?,
    val tenantNames: List<String>?,
    val headUrl: String?,
    var hasBeInvited: Boolean,
    val invitationCode: String?
)
