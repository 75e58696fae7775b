/*
 * Holds one titled content entry with its category and sub-category ids and names; only isLastUse
 * can change after construction.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class CategoryContent(
        val id: Long,
        val category_id: Long,
        val sub_category_id: Long,
        val title: String,
        val content: String,
        val category_name: String,
        val son_category_name: String,
        var isLastUse: Boolean
)
