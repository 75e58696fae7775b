/*
 * Turns every long press on the element carrying this handler into a flip of a boolean state that
 * other code shares.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal class PrivateChatRowExpandTap7(
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A long press toggles the dropdown menu.
        detectTapGestures(onLongPress = { toggleExpandedOnTap(expanded, it) })
    }

    companion object {
        internal fun toggleExpandedOnTap(
            expanded: Ref.ObjectRef<MutableState<Boolean>>,
            it: Offset,
        ) {
            // The wrapper's element is looked up at press time, so replacing it later redirects
            // toggles to the new state; the value alternates false, true, false with each press
            // and the offset is ignored.
            expanded.element.value = !expanded.element.value
        }
    }
}
