/*
 * Function that ignores the ChatTip passed in and always returns null.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip

object ChatTipsNoKey : ((ChatTip) -> Any?) {
    override fun invoke(p1: ChatTip): Any? {
        return null
    }
}
