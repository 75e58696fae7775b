/*
 * Carries the immutable order fields returned when a VIP order is created.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class CreateOrderForVIPResult(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val sign: String,
    val timestamp: Long
)
