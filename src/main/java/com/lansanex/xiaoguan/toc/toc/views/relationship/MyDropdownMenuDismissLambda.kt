/*
 * Closes a dropdown menu when invoked by setting the shared expanded flag to false.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.runtime.MutableState

internal class MyDropdownMenuDismissLambda(
    private val expandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        expandedState.value = false
    }
}
