/*
 * Holds the code and msg that ApiErrorInterceptor reads from JSON responses.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

class ApiResponse(
    val code: Int,
    val msg: String
)
