/*
 * Label made of nullable type and name plus a non-null selection flag that defaults to false.
 */
package com.lantelio.app.b.bean.customer

data class CustomerLabelBean(
    var type: String ?= null,
    var name: String ?= null,
    var isSelected: Boolean = false
)
