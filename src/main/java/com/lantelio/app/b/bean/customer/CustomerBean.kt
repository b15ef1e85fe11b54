/*
 * Mutable customer record whose fields all have defaults, so an empty instance can be built and
 * filled in later.
 */
package com.lantelio.app.b.bean.customer

data class CustomerBean(
    var customerId: String ?= null,
    var customerUserId: String ?= null,
    var customerName: String ?= null,
    var customerHeadUrl: String ?= null,
    var customerMobile: String ?= null,
    var labelType: CustomerLabelBean ?= null,
    var latestOrder: String ?= null,
    var isSelected: Boolean = false
)
