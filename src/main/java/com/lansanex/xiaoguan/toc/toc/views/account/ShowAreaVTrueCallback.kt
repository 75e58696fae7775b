/*
 * A no-argument callback that sets the given boolean state to true.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.MutableState

private class ShowAreaVTrueCallback(
    private val isShowAreaV: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isShowAreaV.value = true
    }
}
