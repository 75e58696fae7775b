/*
 * Forwards a Boolean to the wrapped collector only when it is false and the list's first visible
 * item sits at scroll offset zero.
 */
package com.talroto.compose_wheel_picker

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class HorizontalWheelPickerCollector<T: Boolean>(
    private val collector: FlowCollector<T>,
    private val state: LazyListState
): FlowCollector<T> {
    override suspend fun emit(value: T){
        // For example, false at offset 5 is dropped and false at offset 0 passes; true is always
        // dropped, whatever the offset.
        if(value || state.firstVisibleItemScrollOffset != 0) return
        collector.emit(value)
    }
}
