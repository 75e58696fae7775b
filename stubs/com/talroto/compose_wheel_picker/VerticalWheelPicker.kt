// Stand-in for compose-wheel-picker's VerticalWheelPicker: a LazyColumn visibleItemCount rows of
// itemHeight high, with visibleItemCount / 2 blank rows before and after the items, so at rest the
// row at the top of the state is the one in the middle and state.firstVisibleItemIndex is the
// selected index. A scroll that stops between rows is snapped to the nearest row. Whenever the
// list comes to rest on a row (and once on entering composition) onScrollFinish gets that index;
// the rest check is the library's own VerticalWheelPickerCollector.
package com.talroto.compose_wheel_picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
fun VerticalWheelPicker(
    modifier: Modifier = Modifier,
    count: Int,
    state: LazyListState,
    itemHeight: Dp,
    visibleItemCount: Int,
    onScrollFinish: (snappedIndex: Int) -> Unit,
    content: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    val blankRows = visibleItemCount / 2
    val itemHeightPx by rememberUpdatedState(with(LocalDensity.current) { itemHeight.toPx() })
    val currentCount by rememberUpdatedState(count)
    val currentOnScrollFinish by rememberUpdatedState(onScrollFinish)
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }
            .onEach { scrolling ->
                val offset = state.firstVisibleItemScrollOffset
                if (!scrolling && offset != 0 && currentCount > 0) {
                    val nearest = state.firstVisibleItemIndex + if (offset > itemHeightPx / 2) 1 else 0
                    launch { state.animateScrollToItem(nearest.coerceAtMost(currentCount - 1)) }
                }
            }
            .collect(VerticalWheelPickerCollector(FlowCollector {
                if (currentCount > 0) {
                    currentOnScrollFinish(state.firstVisibleItemIndex.coerceIn(0, currentCount - 1))
                }
            }, state))
    }
    LazyColumn(modifier = modifier.height(itemHeight * visibleItemCount), state = state) {
        items(blankRows) { Spacer(Modifier.height(itemHeight)) }
        items(count) { index -> content(index) }
        items(blankRows) { Spacer(Modifier.height(itemHeight)) }
    }
}
