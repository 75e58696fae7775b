/*
 * Pairs a display text with an integer key, defaulting to 不限关注 and 0.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Follow(
    var text: String = "不限关注",
    var key: Int = 0
)
