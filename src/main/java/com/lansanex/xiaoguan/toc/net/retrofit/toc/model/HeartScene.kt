/*
 * Holds a numeric id plus a string scene_id and a name.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class HeartScene(
    val id: Long,
    val scene_id: String,
    val name: String
)
