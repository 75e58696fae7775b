/*
 * Turns a list index into a content type by applying contentType to the ChatTip at that index.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip

class ChatTipsContentTypeLookup(
    private val contentType: (ChatTip) -> Any?,
    private val items: List<ChatTip>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An index outside items throws.
        return contentType.invoke(items[p1])
    }
}
