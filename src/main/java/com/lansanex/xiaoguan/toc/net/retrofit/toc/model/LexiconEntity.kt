/*
 * Holds one lexicon word with its pinyin, first letter and repeat counts; only create_time may be
 * null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

class LexiconEntity {
    var id: Long = 0
    var name: String = ""
    var pinyin: String = ""
    var first_letter: String = ""
    var create_time: String? = null
    var frequency: Double = 0.0
    var keyword_repeat: Int = 0
    var pinyin_repeat: Int = 0
    var type: Int = 0
}
