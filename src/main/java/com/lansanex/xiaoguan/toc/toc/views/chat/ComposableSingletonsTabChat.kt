/*
 * Holds composable lambdas as single shared instances. The first is a plain "Click Me" label for a
 * row. The second fills a TabChatViewModel with tabs and messages loaded from JSON. It then shows
 * TabChat inside a Scaffold with press indication replaced by NoIndication.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

object ComposableSingletonsTabChat {
  internal val lambda1: @Composable RowScope.() -> Unit = {
      Text(text = "Click Me")
  }

  /**
   * Each recomposition creates a new TabChatViewModel and reloads both JSON files. Because
   * remember has no keys, the lists from the first composition are kept, so later loads never
   * change the tabs or messages shown.
   */
  internal val lambda2: @Composable () -> Unit = {
    val chatViewModel = TabChatViewModel()
    val tabs = ResourceUtils.loadChatTabsFromJson()
    val messages = ResourceUtils.loadChatMessagesFromJson()
    chatViewModel.chatTips = remember { mutableStateListOf<ChatTab>().apply {
        addAll(tabs)
    } }
    chatViewModel.chatMessages = remember { mutableStateListOf<Message>().apply {
        addAll(messages)
    } }

    CompositionLocalProvider(
        value = LocalIndication provides NoIndication,
        content = {
          Scaffold {
            TabChat(chatViewModel)
          }
        },
    )
  }
}
