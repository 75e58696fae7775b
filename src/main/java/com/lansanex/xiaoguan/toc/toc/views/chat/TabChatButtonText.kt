/*
 * Constant label content for a Row-scoped button slot, showing fixed text.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val TabChatButtonText: @Composable RowScope.() -> Unit = {
    Text("Click Me")
}
