/*
 * Renders the tip at a given position as a ChatTipItem in a lazy list slot and forwards clicks to
 * onItemClick.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip

@Composable
private fun LazyItemScope.ChatTipsItemContent(
    index: Int,
    items: List<ChatTip>,
    onItemClick: (ChatTip) -> Unit,
) {
    // The index must be within items, or the list lookup throws.
    ChatTipItem(chatTip = items[index], onItemClick = onItemClick)
}
