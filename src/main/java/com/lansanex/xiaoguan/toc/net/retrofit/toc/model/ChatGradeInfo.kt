/*
 * Describes a named, priced grade with an original price and an expiry; every field has a default,
 * so it can be built with no arguments.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ChatGradeInfo(
        val id: Long = 0,
        val name: String = "",
        val subtitle: String = "",
        val price: Double = 0.0,
        val original_price: Double = 0.0,
        val expire_time: Long = 0,
        val expire_time_text: String = "0"
)
