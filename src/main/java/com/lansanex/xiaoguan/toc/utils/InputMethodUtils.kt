/*
 * Collapses a pinyin string so each lowercase letter becomes the first letter of its phone-keypad
 * group, e.g. "ni" becomes "mg".
 */
package com.lansanex.xiaoguan.toc.utils

fun getNumberSql(pinYin: String): String {
    return pinYin.replace("b", "a").replace("c", "a").replace("e", "d")
        .replace("f", "d").replace("h", "g").replace("i", "g").replace("k", "j")
        .replace("l", "j").replace("n", "m").replace("o", "m").replace("q", "p")
        .replace("r", "p").replace("s", "p").replace("u", "t").replace("v", "t")
        .replace("x", "w").replace("y", "w").replace("z", "w")
}
