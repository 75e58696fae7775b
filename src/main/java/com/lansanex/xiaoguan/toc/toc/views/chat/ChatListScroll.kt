/*
 * Links a view-model callback to animated scrolling of a chat list, so that the newest message
 * ends up fully visible. The callback only exists after bind() is called. Each call launches a
 * coroutine that compares the last message's bottom edge with the viewport end and scrolls only by
 * the part that sticks out.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatListScroll(
    private val vm: TabChatViewModel,
    private val coroutineScope: CoroutineScope,
    private val chats: List<ChatMessage>,
    private val listState: LazyListState
) {
    fun bind() {
        // This replaces any earlier callback. The chats list was captured at construction, so its
        // size decides which index counts as the last one.
        vm.onScrollToBottom = {
            scrollToLatest(coroutineScope, chats, listState)
        }
    }

    companion object {
        // Scrolls just far enough for the last message to be fully visible, if it is partly shown.
        private fun scrollToLatest(
            coroutineScope: CoroutineScope,
            chatList: List<ChatMessage>,
            lazyListState: LazyListState
        ) {
            coroutineScope.launch {
                if (chatList.isEmpty()) return@launch

                val lastIndex = chatList.size - 1
                val visibleItemsInfo: List<LazyListItemInfo> = lazyListState.layoutInfo.visibleItemsInfo
                // If the last message is not laid out on screen, nothing scrolls.
                val lastItemInfo = visibleItemsInfo.findLast { it.index == lastIndex } ?: return@launch

                val lastItemBottom = lastItemInfo.offset + lastItemInfo.size
                val viewportBottom = lazyListState.layoutInfo.viewportEndOffset

                // For example, offset 900 and size 300 against a viewport end of 1000 gives 200
                // pixels to scroll. A value of zero or less means the message already fits.
                val distanceToBottom = lastItemBottom - viewportBottom
                if (distanceToBottom > 0) {
                    lazyListState.animateScrollBy(distanceToBottom.toFloat())
                }
            }
        }
    }
}
