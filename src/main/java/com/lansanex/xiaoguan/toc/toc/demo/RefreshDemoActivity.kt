package com.lansanex.xiaoguan.toc.toc.demo

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun LoadMoreListHandler(
    listState:LazyListState,
    buffer:Int = 1,
    onLoaderMore:()->Unit
) {
    val loadMore = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            // Falls back to 0 while nothing is laid out, which the collector below treats as no
            // load.
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // 是否已滚动到距离末尾 buffer 以内，仅用于日志输出
            val result = totalItemsNumber > 0 && lastVisibleItemIndex > (totalItemsNumber - 1 - buffer)
            Log.i("lxltest","lastVisibleItemIndex:${lastVisibleItemIndex},totalItemsCount:${totalItemsNumber},buffer:${buffer},result:${result}")
            // The index is emitted, not result, so buffer never changes when loading fires.
            lastVisibleItemIndex
        }
    }
    LaunchedEffect(key1 = loadMore){
        // Fires on every change of the last visible index above 0, in either scroll direction.
        snapshotFlow { loadMore.value }.distinctUntilChanged().collect {
            if (it > 0) {
                onLoaderMore.invoke()
            }
        }
    }
}
