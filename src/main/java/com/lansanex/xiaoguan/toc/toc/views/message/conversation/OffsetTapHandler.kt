/*
 * Adapts a Ref-held boolean state into an offset callback, choosing one of six tap routines by
 * kind. Kinds 0 to 4 each map to a separate routine, and any other value toggles the state through
 * TapToggleHandler.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class OffsetTapHandler(
    private val ref: Ref.ObjectRef<MutableState<Boolean>>,
    private val kind: Int,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        when (kind) {
            0 -> PrivateChatRowTap1.onTap(ref, offset)
            1 -> PrivateChatRowTap2.toggleExpandedOnTap(ref, offset)
            2 -> PrivateChatRowTap4.toggleExpandedOnTap(ref, offset)
            3 -> PrivateChatRowTap6.toggleExpandedOnTap(ref, offset)
            4 -> PrivateChatRowTap7.toggleExpandedOnTap(ref, offset)
            else -> TapToggleHandler.toggleExpanded(ref, offset)
        }
    }
}
