/*
 * Pointer handler for a chat row: each long press flips the shared expanded flag, opening or
 * closing the message menu. The holder's element must be set by then.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal class PrivateChatRowTapHandler(private val expanded: Ref.ObjectRef<MutableState<Boolean>>) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { expanded.element!!.value = !expanded.element.value }
        )
    }

}
