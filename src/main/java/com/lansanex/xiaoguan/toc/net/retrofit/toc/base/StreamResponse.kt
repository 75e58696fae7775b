/*
 * Generic envelope with a status code, a message and nullable payload data.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

class StreamResponse<T>(
     val code: Int,
     val message: String,
    val data: T?
)
