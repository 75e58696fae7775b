/*
 * Loads received messages from JSON, wraps them in a ConversationModel and renders them through
 * PrivateChatList.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

internal object PrivateChatRowLambda5 {
    @Composable
    operator fun invoke() {
        // 创建 messages 列表并添加数据
        val message: Array<IMMessage> = ResourceUtils.loadReceivedMessageFromJson()
        // remember keeps one observable list across recompositions, so the loaded messages are
        // added to it only on the first composition.
        val msgs = remember { mutableStateListOf<IMMessage>().apply { addAll(message) } }

        // 创建并初始化 ConversationModel
        val mockedModel = ConversationModel().apply {
            messages = msgs // 将 messages 赋值给 model
        }
        PrivateChatList(Modifier, mockedModel)
    }
}
