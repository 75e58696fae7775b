/*
 * Renders PrivateChatList with sample data. It loads received messages from a JSON resource, keeps
 * them in a remembered state list, and passes that list to a new ConversationModel.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

internal object ComposableSingletonsPrivateChatRowKt5 {

        /**
         * The JSON is reloaded and a new ConversationModel is built on every recomposition. Each
         * new model gets the same remembered list.
         */
        var chatListPreview: @Composable () -> Unit = {
                val received = ResourceUtils.loadReceivedMessageFromJson()
                val messages = remember {
                        // remember runs this block only on first composition, so later loads of
                        // received never reach the list.
                        mutableStateListOf<IMMessage>().apply { addAll(received) }
                }
                val model = ConversationModel()
                model.setMessages(messages)
                PrivateChatList(Modifier, model)
        }
}
