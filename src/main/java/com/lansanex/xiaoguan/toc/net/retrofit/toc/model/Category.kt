/*
 * Category tree node whose optional son array holds its children. getSonCategories returns new
 * copies of them, or an empty list when son is null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Category(
    val id: Long = 0,
    val title: String = "",
    val interaction: String = "",
    val son: Array<Category>? = null,
    var isSelected: Boolean = false
) {
    fun getSonCategories(): List<Category> {
        return son?.map { it.toCopy() } ?: ArrayList()
    }

    // Copy that keeps only id and title
    fun toCopy(): Category {
        return Category(id, title)
    }
}
