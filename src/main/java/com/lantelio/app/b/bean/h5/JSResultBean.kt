package com.lantelio.app.b.bean.h5

/** js返回mode父**/
data class JSResultBean<T>(
    var success: Boolean = false,
    var data: T? = null,
    var message: String? = null,
)
