/*
 * Holds one fast-search entry from a response; index and indexOnAll default to zero until
 * FastSearchPage.allItems sets them.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class FastSearchHeart(
        val id: Long,
        val category_id: Long,
        val son_category_id: Long,
        val title: String,
        val content: String,
        val type: Int,
        val sort: Int,

        var index : Int = 0,
        var indexOnAll : Int = 0,
        var isLastUse : Boolean = false
)
