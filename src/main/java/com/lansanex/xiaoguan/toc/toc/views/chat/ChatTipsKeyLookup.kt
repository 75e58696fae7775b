/*
 * Turns a list index into a non-null key by applying key to the ChatTip at that position.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip

class ChatTipsKeyLookup(
    private val key: (ChatTip) -> Any,
    private val items: List<ChatTip>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
