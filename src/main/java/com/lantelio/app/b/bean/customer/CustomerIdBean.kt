/*
 * Holds two nullable, mutable customer identifiers.
 */
package com.lantelio.app.b.bean.customer

data class CustomerIdBean(
    var customerUserId: String ?= null,
    var customerId: String ?= null
)
