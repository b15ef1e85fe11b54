/*
 * Holds one order's customer, title, delivery time and labels.
 */
package com.lantelio.app.b.bean.home

/**
 * Every field has a non-null default: strings are empty, orderProcessType is "0" and
 * processTypeList is empty.
 */
data class OrderItem(
    val customerId: String = "", // 客户id
    val customerUserId: String = "", // 用户id
    val orderNum: String = "", // 订单编号
    val customerName: String = "", // 客户姓名
    val orderTitle: String = "", // 订单标题
    val completeTime: String = "", // 交付时间
    val orderProcessType: String = "0",
    val processTypeList: List<OrderProcessLabel> = emptyList() // 标签
)
