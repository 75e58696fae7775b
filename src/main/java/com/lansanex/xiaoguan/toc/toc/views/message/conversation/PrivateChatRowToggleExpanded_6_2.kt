/*
 * Callback that takes an Offset, ignores it, and inverts the shared expanded Boolean state, so
 * each call turns false into true and true into false.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PrivateChatRowToggleExpanded_6_2(
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>) :
    Lambda<Unit>(1),
    Function1<Offset, Unit> {

    override fun invoke(offset: Offset) {
        expanded.element.value = !expanded.element.value
    }
}
