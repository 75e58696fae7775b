package com.lansanex.xiaoguan.toc.net.retrofit.base

/**
 * Envelope of the car API: code 1 is success, message is its text.
 */
class NetBaseResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
)
