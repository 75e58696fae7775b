/*
 * Holds a keyword and its id, plus two integer flags that default to share 1 and is_picture_show 0
 * when omitted.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class QAKeyWord(
    var keyword_id: Long,
    var keyword: String,
    var share: Int = 1,
    var is_picture_show: Int = 0
)
