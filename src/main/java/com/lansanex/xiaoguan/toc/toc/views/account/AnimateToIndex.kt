/*
 * Suspends until the given list state finishes animating its scroll to the item at that index.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListState

suspend fun animateToIndex(state: LazyListState, index: Int) {
    state.animateScrollToItem(index)
}
