/*
 * Flips a Ref-held boolean state on each long press. A false state becomes true, and a second long
 * press makes it false again.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal class TapToggleHandler(
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onLongPress is supplied, so plain taps leave the state unchanged.
        detectTapGestures(
            onLongPress = { toggleExpanded(expanded, it) }
        )
    }

    companion object {
        /**
         * Ignores the offset and reads ref.element each time, so it toggles whichever state the
         * Ref holds at that moment.
         */
        fun toggleExpanded(ref: Ref.ObjectRef<MutableState<Boolean>>, offset: Offset) {
            ref.element.value = !ref.element.value
        }
    }
}
