package com.lantelio.app.b.bean.customer

/**
 * 客户手机号
 */
data class CustomerMobileBean(
    // 加密手机号
    var encryptMobile: String? = null,
)
