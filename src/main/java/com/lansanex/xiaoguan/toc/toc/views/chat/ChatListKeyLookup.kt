/*
 * Turns a list index into a non-null key by applying key to the ChatMessage at that position.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage

class ChatListKeyLookup(
    private val key: (ChatMessage) -> Any,
    private val items: List<ChatMessage>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
