/*
 * passed is nullable, so callers must handle null apart from false.
 */
package com.lantelio.app.b.bean.auth

data class FaceVerifyResultBean(
    val passed: Boolean?
)
