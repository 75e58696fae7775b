/*
 * Holds one entry's ids, title, content, type and sort order, plus two mutable position fields
 * that start at zero.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class FastSearchHat(
    val id: Long,
    val category_id: Long,
    val son_category_id: Long,
    val title: String,
    val content: String,
    val type: Int,
    val sort: Int,
    var index: Int = 0,
    var indexOnAll: Int = 0
)
