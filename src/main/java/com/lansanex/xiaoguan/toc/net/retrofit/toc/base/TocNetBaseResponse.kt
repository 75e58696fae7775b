/*
 * Generic envelope with a status code, msg text and nullable payload data.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

class TocNetBaseResponse<T>(
     val code: Int,
     val msg: String,
    val data: T?
)
