/*
 * A no-argument function object that, when invoked, launches a coroutine animating the given list
 * to its fixed index.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextPickerScroll(val scope: CoroutineScope, val state: LazyListState, val index: Int) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            state.animateScrollToItem(index = index)
        }
    }

}
