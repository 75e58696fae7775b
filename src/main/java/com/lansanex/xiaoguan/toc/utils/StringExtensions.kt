/*
 * String helpers for code-point length, detecting ASCII letters and masking phone numbers; the
 * JvmName makes Java callers see them as static methods of StringUtilsKt.
 */
@file:JvmName("StringUtilsKt")

package com.lansanex.xiaoguan.toc.utils

/**
 * Counts code points, so a surrogate pair such as an emoji counts as one, where length counts it
 * as two.
 */
fun String.codePointLength(): Int = codePointCount(0, length)

/**
 * 判断一个字符串是否包含英文字母。
 * @return 如果包含英文字母，返回true；否则返回false。
 */
fun String.containsEnglishLetter(): Boolean {
    return Regex("[a-zA-Z]").containsMatchIn(this)
}

/**
 * 电话号码脱敏显示：前3位之后的4位（第4到第7位）用*号显示。
 */
fun String.phoneText(): String {
    val startChat = 3
    val maxMask = 7
    val StringBuilder = StringBuilder(this)
    val endChar = minOf(maxMask, this.length) // 计算需要替换的字符的结束位置
    // Indices 3 to 6 become '*', so "13812345678" gives "138****5678". A 5-character string masks
    // only indices 3 and 4, and strings of 3 or fewer characters stay unchanged.
    for (idx in startChat until endChar) {
        StringBuilder.setCharAt(idx, '*')
    }
    return StringBuilder.toString()
}
