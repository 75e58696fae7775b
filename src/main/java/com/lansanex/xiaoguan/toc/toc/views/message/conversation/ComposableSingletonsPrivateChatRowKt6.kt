/*
 * Renders one PrivateChatRow using the first message loaded from a JSON resource. The loaded
 * messages are kept in a remembered state list.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

internal object ComposableSingletonsPrivateChatRowKt6 {
        /**
         * first() throws NoSuchElementException if the loaded list is empty. The two {} arguments
         * are callbacks that do nothing.
         */
        var chatRowPreview: @Composable () -> Unit = {
                val received = ResourceUtils.loadReceivedMessageFromJson()
                val messages = remember {
                        // The list is filled once, on first composition. Messages loaded on later
                        // recompositions are discarded.
                        mutableStateListOf<IMMessage>().also { it.addAll(received) }
                }
                PrivateChatRow(
                        messages.first(),
                        {},
                        {}
                )
        }
}
