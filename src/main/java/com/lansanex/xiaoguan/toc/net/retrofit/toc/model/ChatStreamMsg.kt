/*
 * Carries one piece of result text with an end flag, a count and a sentence id, all reassignable.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ChatStreamMsg(
        var is_end: Boolean,
        var num: Int,
        var result: String,
        var sentence_id: Int)
