/*
 * Pairs a label's type with its name, both defaulting to empty strings.
 */
package com.lantelio.app.b.bean.home

data class OrderProcessLabel(
    val type: String = "", // 类型
    val name: String = "" // 标签名
)
