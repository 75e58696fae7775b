/*
 * Pairs four private helpers that get or set a Compose MutableState<Float> with two composable
 * previews that each wrap empty content in YiBoInputMethodTheme.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

// Read and write accessors for the two float states of the private chat row
private fun readFirstFloatState(state: MutableState<Float>): Float {
    val value = state.value
    return value
}

private fun writeFirstFloatState(state: MutableState<Float>, value: Float) {
    // Setting a MutableState value causes recomposition of composables that read it.
    state.value = value
}

private fun readSecondFloatState(state: MutableState<Float>): Float {
    val value = state.value
    return value
}

private fun writeSecondFloatState(state: MutableState<Float>, value: Float) {
    state.value = value
}

@Composable
fun PrivateChatListPreview() {
    // The theme receives an empty content lambda, so this preview draws no child composables.
    YiBoInputMethodTheme {
    }
}

@Composable
fun PrivateChatRowPreview() {
    YiBoInputMethodTheme {
    }
}
