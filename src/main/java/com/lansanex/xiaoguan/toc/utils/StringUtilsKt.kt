/*
 * String extensions for phone masking, code-point counting and ASCII letter detection.
 */
package com.lansanex.xiaoguan.toc.utils

fun String.phoneText(): String {

    val resultStringBuilder = StringBuilder(this)
    // Stars indices 3 to 6, so "13812345678" becomes "138****5678"; shorter strings mask only the
    // indices they have.
    for (i in 3..6) {
        if (i < this.length) {
            resultStringBuilder.setCharAt(i, '*')
        }
    }

    return resultStringBuilder.toString()
}

fun String.codePointLength(): Int {

    // A surrogate pair counts once here but twice in length.
    return codePointCount(0, length)
}

fun String.containsEnglishLetter(): Boolean {

    return this.contains("[a-zA-Z]".toRegex())
}
