/*
 * Holds one keyword record and its scene list; only name lacks a default, so every construction
 * must supply it.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class KeyWordResult(
    var id: Long = 0L,
    var name: String,
    var shop_id: Long = 0L,
    var user_id: Long = 0L,
    var is_edit: Boolean = false,
    var is_show_circle: Boolean = false,
    var is_suspension: Boolean = false,
    var scene_list: ArrayList<KeyWordItemResult> = ArrayList(),
    var num: Int = 0,
    var expire_time: Long = 0,
    var isSelected: Boolean = false
)
