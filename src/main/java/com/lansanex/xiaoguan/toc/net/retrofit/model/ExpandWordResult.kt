/*
 * Holds a keyword together with its pinyin, nine_pinyin and first_letter forms, all required.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model

class ExpandWordResult(val keyword: String,
                       val pinyin: String,
                       val nine_pinyin: String,
                       val first_letter: String)
