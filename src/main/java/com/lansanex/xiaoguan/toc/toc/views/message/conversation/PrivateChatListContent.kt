/*
 * Wraps PrivateChatList as a callable composable that applies weight 1f within the given
 * ColumnScope, so the list takes the column's remaining height.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PrivateChatListContent(
    private val scope: ColumnScope,
    private val vm: ConversationModel,
) {
    @Composable
    operator fun invoke() {
        PrivateChatList(
            modifier = with(scope) { Modifier.weight(1f) },
            vm = vm,
        )
    }
}
