/*
 * Turns a list index into a content type by applying contentType to the ChatMessage at that index.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage

class ChatListContentTypeLookup(
    private val contentType: (ChatMessage) -> Any?,
    private val items: List<ChatMessage>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An index outside items throws.
        return contentType.invoke(items[p1])
    }
}
