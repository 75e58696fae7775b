/*
 * Holds one VIP category's price data, with a mutable selection flag starting false.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ChatVIPCategory(
    val id: Long,
    val name: String,
    val subtitle: String,
    val price: Double,
    val original_price: Double,
    var isSelected: Boolean = false
)
