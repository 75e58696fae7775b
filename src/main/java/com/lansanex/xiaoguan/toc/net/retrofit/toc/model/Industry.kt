/*
 * Holds an id and a name, both with defaults, so it can be built with no arguments.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Industry(
    val id: Long = 0L,
    val name: String = "",
)
