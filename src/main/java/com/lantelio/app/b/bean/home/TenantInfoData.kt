/*
 * Holds a tenant's identity, logo, description and contact details.
 */
package com.lantelio.app.b.bean.home

/**
 * Every field is nullable and defaults to null.
 */
data class TenantInfoData(
    val tenantId: String? = null, // 租户id
    val tenantName: String? = null, // 租户名称
    val logoUrl: String? = null, // 租户logo
    val tenantDesc: String? = null, // 租户简介
    val tenantWechatCode: String? = null, // 微信公众号
    val tenantMobile: String? = null, // 服务电话
)
