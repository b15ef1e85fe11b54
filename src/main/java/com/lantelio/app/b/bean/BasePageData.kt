package com.lantelio.app.b.bean

/**
 * One page of a list: current page, page count, total count and the page's records.
 */
data class BasePageData<T>(
    val current: Int,
    val pages: Int,
    val total: Int,
    val records: List<T>?,
    val size: Int
)
