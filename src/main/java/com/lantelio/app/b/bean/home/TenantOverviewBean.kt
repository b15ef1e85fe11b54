/*
 * Holds one overview entry: title, shown number, description, highlight text and color, all
 * nullable.
 */
package com.lantelio.app.b.bean.home

data class TenantOverviewBean(
    val title: String? = null,
    val showNum: String? = null,
    val desc: String? = null,
    val highLight: String? = null,
    val highLightColor: String? = null,
)
