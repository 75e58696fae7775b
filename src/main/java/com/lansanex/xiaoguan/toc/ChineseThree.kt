/*
 * Holds three strings as a value, with data-class equality and copy.
 */
package com.lansanex.xiaoguan.toc

data class ChineseThree(val first: String, val second: String, val third: String)
