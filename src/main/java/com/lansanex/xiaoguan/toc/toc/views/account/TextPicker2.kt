/*
 * Builds the row content for a picker over a list of Area entries. Each row shows the entry's
 * class_name, and a tap scrolls the shared list to that row. The rows only read the MutableState
 * selection index and never write it, so whatever drives the selection must update it.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TextPicker2(
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val models: SnapshotStateList<Area>,
    private val currentIndex: MutableState<Int>
) {

    /**
     * Called with the row index; models[index] requires 0 <= index < models.size.
     */
    val content: @Composable BoxScope.(Int) -> Unit = { index ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable {
                    scrollToItem(scope, state, index)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = models[index].class_name,
                color = if (index == currentIndex.value) {
                    Color.Black
                } else {
                    Color.Gray
                }
            )
        }
    }

    companion object {
        // Animates the wheel so that the tapped item comes to the top.
        fun scrollToItem(
            scope: CoroutineScope,
            state: LazyListState,
            index: Int
        ) {
            // animateScrollToItem suspends, so it runs in a coroutine launched in scope rather
            // than directly in the click handler.
            scope.launch {
                state.animateScrollToItem(index)
            }
        }
    }
}
