/*
 * One CSV mapping row: a pinyin fragment and its substitute.
 */
package com.lansanex.xiaoguan.toc.model

data class ConsonantLetterMatcher(
    val originPinyin: String,
    val replacePinyin: String
)
