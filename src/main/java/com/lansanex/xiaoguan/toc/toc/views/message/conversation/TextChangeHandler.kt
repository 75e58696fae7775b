/*
 * Writes each edited text straight into the given state, replacing the previous value without any
 * change.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState

internal class TextChangeHandler(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textState.value = newText
    }
}
