package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

// Lays out the private chat message list and keeps its scroll position in step with
// new messages and the keyboard.
@Composable
fun PrivateChatList(modifier: Modifier = Modifier, vm: ConversationModel) {
    val context = LocalContext.current
    val listState = rememberLazyListState()

    val messages = vm.messages

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        itemsIndexed(
            items = messages,
            key = { index, message -> messageKey(index, message) }
        ) { index, message ->
            privateChatItem(index = index, messages = messages, model = vm, context = context)
        }
    }

    val isVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0 // 键盘是否展示
    // Keyed on visibility, so this runs once each time the keyboard opens or closes; only opening
    // scrolls to the newest message and clears any pending scroll request.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            // coerceAtLeast keeps an empty list at index 0 rather than -1 (size 0 gives -1, then
            // 0).
            val index = (vm.messages.size - 1).coerceAtLeast(0)
            listState.animateScrollToItem(index)
            vm.isWillScrollToBottom.value = false
        }
    }
    // On the first page load jump straight to the newest message; afterwards follow new
    // messages only when the list is already at the bottom or a scroll was requested.
    LaunchedEffect(vm.messages.size) {
        val index = (vm.messages.size - 1).coerceAtLeast(0)
        // Before the first layout no item is visible, so this falls back to 0.
        val lastVisibleMessageIndex: Int =
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

        if (vm.isFirstLoad.value && vm.messages.size > 0) {
            if (vm.page.value.toInt() == 1) {
                listState.scrollToItem(index)
                vm.isFirstLoad.value = false
                // Returning skips the animated follow below for this same size change.
                return@LaunchedEffect
            }
        }

        if ((lastVisibleMessageIndex == index) || vm.isWillScrollToBottom.value) {
            listState.animateScrollToItem(index = index)
            // Clearing the flag means one request triggers only one scroll.
            vm.isWillScrollToBottom.value = false
        }
    }
}
