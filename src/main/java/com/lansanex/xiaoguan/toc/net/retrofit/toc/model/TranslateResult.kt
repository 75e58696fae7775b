/*
 * Holds a translation response: the source content and its translated text.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class TranslateResult(
    var content: String,
    var fanyi_content: String,

    )
