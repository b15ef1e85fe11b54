package com.lantelio.app.b.bean.auth

/** passed is true when the user is already certified; otherwise certifyId starts the face check. */
data class FaceVerifyCertifyIdBean(
    val passed: Boolean?,
    val certifyId: String?
)
