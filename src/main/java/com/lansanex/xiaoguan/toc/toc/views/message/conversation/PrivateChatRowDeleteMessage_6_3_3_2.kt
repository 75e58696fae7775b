/*
 * Zero-argument callback that just invokes the supplied onDeleteClick function, adding no logic of
 * its own.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import kotlin.jvm.internal.Lambda

internal class PrivateChatRowDeleteMessage_6_3_3_2(
    private val onDeleteClick: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        this.onDeleteClick.invoke()
    }
}
