/*
 * Preview composable that builds a standalone TabChatViewModel and fills its tip and message lists
 * from bundled JSON through ResourceUtils. It then renders TabChat inside a Scaffold with press
 * indication turned off.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils
import kotlin.jvm.internal.Ref

@Composable
fun TabChatPreviewContent() {

    val vm = Ref.ObjectRef<TabChatViewModel>()
    // A new view model is made on every recomposition; only the remembered lists below persist.
    vm.element = TabChatViewModel()

    val tips = ResourceUtils.loadChatTabsFromJson()
    // Remembered with no key, so JSON reloaded on later recompositions is ignored after the first.
    val chatTips = remember {
        mutableStateListOf<ChatTip>().apply {
            addAll(tips)
        }
    }
    vm.element!!.chatTips = chatTips

    val messages = ResourceUtils.loadChatMessagesFromJson()
    val chatMessages = remember {
        mutableStateListOf<ChatMessage>().apply {
            addAll(messages)
        }
    }
    vm.element!!.chatMessages = chatMessages

    // Swaps the default press indication for NoIndication across all content inside.
    CompositionLocalProvider(LocalIndication provides NoIndication) {
        Scaffold {
            TabChat(vm.element!!)
        }
    }
}
