/*
 * Renders the chat message at a given position of the message list as a ChatItem in a lazy list
 * slot, passing the view model through.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel

@Composable
private fun LazyItemScope.ChatListItemContent(
    index: Int,
    items: List<ChatMessage>,
    vm: TabChatViewModel,
) {
    // The index must be within items, or the list lookup throws.
    ChatItem(chatMessage = items[index], vm = vm)
}
