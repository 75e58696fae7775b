/*
 * Data class pairing a count with two strings, of which only dev_str may be null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class PasteResult(val num: Int, val dev_str: String?, val str: String)
