/*
 * Holds one named entry; FastSearchPage.allItems fills index and indexOnAll.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class FastSearchHeartCraft(
    val id: Long,
    val scene_id: Long,
    val name: String,

    var index : Int = 0,
    var indexOnAll : Int = 0
)
