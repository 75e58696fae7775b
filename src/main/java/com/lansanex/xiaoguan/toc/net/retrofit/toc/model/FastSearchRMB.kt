/*
 * Holds a record of ids, a key and `val` text pair, display and sort flags, plus mutable fields
 * with defaults that callers set after construction.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * Every field, mutable ones included, takes part in equals, hashCode and copy, so changing an
 * index changes equality.
 */
data class FastSearchRMB(
    val id: Long,
    val skills_scene_id: Long,
    val key: String,
    val `val`: String,
    val shop_id: Long,
    val user_id: Long,
    val is_show_circle: Int,
    val is_suspension: Int,
    val is_edit: Boolean,
    val sort: Int,
    var picture: ArrayList<Picture> = ArrayList(),
    var index: Int = 0,
    // 总索引
    var indexOnAll: Int = 0,
    // 第三种类型
    var isType3: Boolean = false,
    var indexInType3: Int = 0,
    var itemHeight: Int = 0,
    var isLastUse: Boolean = false, // 上次使用？
    var isSplit: Boolean = false

)
