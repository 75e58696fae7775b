/*
 * Function that ignores the ChatMessage passed in and always returns null.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage

object ChatListNoKey : ((ChatMessage) -> Any?) {
    override fun invoke(p1: ChatMessage): Any? {
        return null
    }
}
