/*
 * Mutable letter record whose fields all have defaults, which gives Kotlin a no-argument
 * constructor.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class UpdateLetter(
    var id: Long = 0,
    var name: String = "",
    var first_letter: String = "",
    var nine_pinyin: String = "",
    var pinyin: String = "",
    var frequency: Int = 0,
    var nineFirst: String = ""
)
