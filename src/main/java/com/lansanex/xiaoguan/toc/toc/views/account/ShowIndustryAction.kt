/*
 * Callback that sets the supplied state to true on every call and never resets it.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.MutableState

private class ShowIndustryAction(
    private val isShowIndustryVDelegate: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        isShowIndustryVDelegate.value = true
    }
}
