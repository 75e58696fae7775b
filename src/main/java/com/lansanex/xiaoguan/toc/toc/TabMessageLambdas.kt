/*
 * Provides a centered 16sp delete label and a lambda that fills a TabConversationListModel with
 * messages loaded from JSON, then shows TabMessage for it.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.toc.state.TabConversationListModel
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

val tabMessageDeleteText: @Composable () -> Unit = {
    Text("删除",modifier = Modifier.fillMaxWidth(),fontSize = 16.sp, textAlign = TextAlign.Center)
}

val tabMessageLambda2: @Composable () -> Unit = {
    val received = ResourceUtils.loadReceivedMessageFromJson()
    val msgList = remember {
        mutableStateListOf<IMMessage>().apply { addAll(received) }
    }
    val tcvm = TabConversationListModel()
    tcvm.messages.addAll(msgList)
    TabMessage(model = tcvm)
}
