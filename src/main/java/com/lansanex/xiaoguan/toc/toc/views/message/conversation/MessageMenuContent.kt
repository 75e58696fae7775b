/*
 * Builds a dropdown with copy and delete items for a single message. Copy places the message
 * content on the clipboard, shows a toast and closes the menu by writing false into the shared
 * expanded state. Delete only forwards to the callback it was given. The companion copyMessage is
 * also what MenuItemAction runs for kind 4.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.jvm.internal.Ref

internal class MessageMenuContent(
    private val onDeleteClick: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val msg: IMMessage,
    private val context: Context,
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>,
) {

    @Composable
    fun ColumnScope.Content() {
        // This onClick lambda is not remembered, so each recomposition creates a new one.
        DropdownMenuItem(
            text = PrivateChatRowMenuLabels.copy,
            onClick = { copyMessage(clipboardManager, msg, context, expanded) }
        )
        DropdownMenuItem(
            text = PrivateChatRowMenuLabels.delete,
            onClick = remember(onDeleteClick) { { runDeleteClick(onDeleteClick) } }
        )
    }

    companion object {
        fun copyMessage(
            clipboardManager: ClipboardManager,
            message: IMMessage,
            context: Context,
            expanded: Ref.ObjectRef<MutableState<Boolean>>,
        ) {
            clipboardManager.setText(AnnotatedString(message.content))
            showToast(context, "复制成功")
            // The write goes through the Ref, so it reaches whatever state the Ref holds at click
            // time.
            expanded.element.value = false
        }

        private fun runDeleteClick(onDeleteClick: () -> Unit) = onDeleteClick()
    }
}
