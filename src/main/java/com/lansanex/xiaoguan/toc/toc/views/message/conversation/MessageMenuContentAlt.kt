/*
 * Matches MessageMenuContent step for step but uses the alternate copy and delete labels, so the
 * two differ only in text. Copying sets the clipboard to the message content, shows a toast and
 * writes false into the Ref-held expanded flag to close the menu. MenuItemAction kind 5 runs this
 * copyMessage.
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

internal class MessageMenuContentAlt(
    private val onDeleteClick: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val msg: IMMessage,
    private val context: Context,
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>,
) {
    @Composable
    fun ColumnScope.Content() {
        DropdownMenuItem(
            text = PrivateChatRowMenuLabels.copyAlt,
            onClick = { copyMessage(clipboardManager, msg, context, expanded) }
        )
        // Remembered with onDeleteClick as its key, so a new callback yields a new lambda.
        DropdownMenuItem(
            text = PrivateChatRowMenuLabels.deleteAlt,
            onClick = remember(onDeleteClick) { { runDeleteClick(onDeleteClick) } }
        )
    }

    companion object {
        private fun runDeleteClick(onDeleteClick: () -> Unit) = onDeleteClick()
        fun copyMessage(
            clipboardManager: ClipboardManager,
            message: IMMessage,
            context: Context,
            expanded: Ref.ObjectRef<MutableState<Boolean>>,
        ) {
            // The clipboard gets only the message content, with no annotations added.
            clipboardManager.setText(AnnotatedString(message.content))
            showToast(context, "复制成功")
            expanded.element.value = false
        }
    }
}
