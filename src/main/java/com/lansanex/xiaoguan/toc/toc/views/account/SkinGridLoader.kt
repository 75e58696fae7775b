/*
 * Calls onLoadMore when the grid scrolls near the end of skins. load suspends while it collects,
 * so it runs until its coroutine is cancelled.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class SkinGridLoader(
    private val listState: LazyGridState,
    private val skins: List<Skin>,
    private val onLoadMore: () -> Unit,
) {

    suspend fun load() {
        // Runs again when layout state changes, and distinctUntilChanged drops repeated indices.
        snapshotFlow { lastVisibleItemIndex(listState) }
            .distinctUntilChanged()
            .filter {
                // With 20 skins, indices 15 and above trigger a load; null means no item is
                // visible.
                it != null && it >= skins.size - 5
            }
            .collect { onLoadMore() }
    }

    companion object {
        fun lastVisibleItemIndex(state: LazyGridState): Int? {
            return state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }
    }
}
