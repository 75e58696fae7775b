/*
 * Area record holding a class_id and a class_name, both with defaults.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Area(
    val class_id: Long = 0,
    val class_name: String = ""
)
