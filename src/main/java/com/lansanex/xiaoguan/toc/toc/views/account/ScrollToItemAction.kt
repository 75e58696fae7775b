/*
 * Callback that animates a lazy list to one fixed item index each time it is invoked.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToItemAction(
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // animateScrollToItem suspends, so it runs in a new coroutine and invoke returns at once.
        scope.launch {
            state.animateScrollToItem(index)
        }
    }
}
