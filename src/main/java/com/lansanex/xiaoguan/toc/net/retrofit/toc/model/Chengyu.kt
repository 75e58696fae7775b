/*
 * Pairs a title with its sense text as an immutable value holder.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Chengyu(
    val title: String,
    val sense: String
)
