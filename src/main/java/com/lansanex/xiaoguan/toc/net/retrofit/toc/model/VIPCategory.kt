package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * VIP 类别
 */
data class VIPCategory(
    val id: Long,
    val name: String,
    val subtitle: String,
    val desc: String,
    val price: Int,
    val original_price: Int,
    var weight: Int,
    var isSelected: Boolean = false
)
