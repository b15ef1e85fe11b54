/*
 * Order list paging request that keeps the inherited defaults, current 1 and size 10.
 */
package com.lantelio.app.b.bean.home.request

import com.lantelio.app.b.bean.BasePageRequest

class OrderListRequest : BasePageRequest()
