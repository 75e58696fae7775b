/*
 * Loads received messages from JSON, keeps them in a remembered state list, and copies that list
 * into a new TabConversationListModel, which TabMessage renders.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.toc.state.TabConversationListModel
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

object TabMessageLambda2 {
    @Composable
    fun invoke() {
        val received = ResourceUtils.loadReceivedMessageFromJson()
        // remember captures the received messages only on the first composition, so messages
        // reloaded later never reach this list.
        val messages = remember {
            mutableStateListOf<IMMessage>().apply { this += received }
        }
        // This model is not remembered, so each composition builds and fills a new one.
        val conversationListModel = TabConversationListModel()
        conversationListModel.messages.addAll(messages)
        TabMessage(conversationListModel)
    }
}
