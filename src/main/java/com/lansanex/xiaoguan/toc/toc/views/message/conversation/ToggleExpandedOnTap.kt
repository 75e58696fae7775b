/*
 * Flips the shared expanded flag on each tap and ignores the tap position, so alternate taps set
 * it to true and false.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class ToggleExpandedOnTap(private val expanded: Ref.ObjectRef<MutableState<Boolean>>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        expanded.element.value = !expanded.element.value
    }
}
