/*
 * Shows a demo list that grows one page at a time. onCreate asks for the first page, ListGreeting
 * renders the items in a LazyColumn, and LoadMoreListHandler watches the scroll position and calls
 * loadMore when the end comes into view. loadMore waits two seconds on a background coroutine,
 * then appends up to ONE_PAGE_LIMIT strings on the main thread until MAX_COUNT is reached. Because
 * list is snapshot state, each append recomposes the LazyColumn.
 */
package com.lansanex.xiaoguan.toc.toc.demo

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Draws nothing. It turns the list's layout into a boolean and calls onLoaderMore only when that
 * boolean changes to true. Staying at the end does not call it again until the condition drops to
 * false and rises once more.
 */
@Composable
fun LoadMoreListHandler(
    listState:LazyListState,
    buffer:Int = 1,
    onLoaderMore:()->Unit
) {
    val loadMore = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // Example: 10 items with buffer 1 give a threshold of 8. result turns true only once
            // index 9, the last item, is visible, while buffer 2 would fire at index 8.
            val totalItemsNumber = layoutInfo.totalItemsCount
            // An empty list yields false whatever the fallback index, because totalItemsNumber is
            // 0.
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // 是否已滚动到距离末尾 buffer 以内
            val result = totalItemsNumber > 0 && lastVisibleItemIndex > (totalItemsNumber - 1 - buffer)
            Log.i("lxltest","lastVisibleItemIndex:${lastVisibleItemIndex},totalItemsCount:${totalItemsNumber},buffer:${buffer},result:${result}")
            // result is emitted, so buffer decides when loading fires.
            result
        }
    }
    // Keyed on the remembered state object, so one collector is started and runs for as long as
    // the handler stays in composition.
    LaunchedEffect(key1 = loadMore){
        // Fires when the list is scrolled to within buffer items of its end.
        snapshotFlow { loadMore.value }.distinctUntilChanged().collect {
            if (it) {
                onLoaderMore.invoke()
            }
        }
    }
}

class RefreshDemoActivity : ComponentActivity() {
    /**
     * list is snapshot state, so every add recomposes ListGreeting's LazyColumn.
     */
    val list = mutableStateListOf<String>()
    val MAX_COUNT = 100
    val ONE_PAGE_LIMIT = 10

    private fun loadMore() {
        // The cap is checked when the call is made and again when items are added. With 100 and 10,
        // about ten pages fill the list.
        if (list.size >= MAX_COUNT) {
            return
        }
        // Each call schedules its own page. Two triggers before the first page lands both add
        // items, and each re-reads list.size when it runs.
        GlobalScope.launch {
            delay(2000)
            MainScope().launch {
                // start is read after the delay, so it counts items added by any earlier page. end
                // is only logged.
                var start = list.size
                var end = start + ONE_PAGE_LIMIT
                Log.i("lxltest", "加载start:${start}到$end")
                // Example: size 95 adds 5 items, text95 to text99. Size 100 adds none.
                repeat((MAX_COUNT - start).coerceIn(0, ONE_PAGE_LIMIT)) {
                    list.add("text${start + it}")
                }
            }
        }
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun ListGreeting(){
        Log.i("lxltest", "ListGreeting")
        val listState = rememberLazyListState(0,0)

        Row(
            modifier = Modifier
                .padding(5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            LazyColumn(
                modifier = Modifier.padding(5.dp),
                state = listState,
            ) {
                itemsIndexed(list) { index, str ->
                    ListMessageCard(str)
                    // Only the last row gets a footer after its card: a spinner while the list is
                    // below MAX_COUNT, and the end text once it is full. An empty list shows
                    // neither.
                    if (index == list.lastIndex) {
                        if (list.size < MAX_COUNT) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp), color = Color.Blue
                            )
                        } else {
                            Text(text = "没有更多了")
                        }

                    }
                }
            }

            // With buffer 1, loading fires when the last item becomes visible. The toast shows on
            // every trigger, even after the cap, where loadMore returns at once.
            LoadMoreListHandler(
                listState = listState,
                buffer = 1,
                onLoaderMore = {
                    Toast.makeText(this@RefreshDemoActivity, "加载中，请稍后", Toast.LENGTH_SHORT).show()
                    loadMore()
                }
            )
        }

    }

    @Composable
    fun ListMessageCard(name: String) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    color = Color.Red,
                    style = MaterialTheme.typography.titleMedium,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(12.dp))

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first page is requested before content is set, so the screen starts empty and the
        // first ten items appear after the two-second delay.
        loadMore()
        setContent {
            YiBoInputMethodTheme {
                ListGreeting()
            }
        }
    }
}
