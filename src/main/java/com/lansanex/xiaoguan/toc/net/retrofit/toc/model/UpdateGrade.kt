/*
 * Holds one grade entry with its id, name, original price and current price.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class UpdateGrade(
    val id: Long = 0,
    val name: String = "",
    val original_price: Double = 0.0,
    val price: Double = 0.0
)
