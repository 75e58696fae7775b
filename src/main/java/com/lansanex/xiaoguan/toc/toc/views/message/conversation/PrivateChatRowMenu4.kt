/*
 * Supplies the body of a message's dropdown menu as two items and must be invoked inside a
 * ColumnScope. Choosing the first item copies the message content to the clipboard, shows a toast
 * and writes false into the expanded state held by the Ref wrapper. Choosing the second item just
 * runs the caller's delete callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.jvm.internal.Ref

internal class PrivateChatRowMenu4(
    private val onDeleteClick: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val msg: IMMessage,
    private val context: Context,
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        DropdownMenuItem(
            text = {
            },
            onClick = {
                copyMessageToClipboard(
                    clipboardManager,
                    msg,
                    context,
                    expanded,
                )
            }
        )
        // This item passes straight to onDeleteClick and leaves expanded unchanged, so any closing
        // of the menu on delete depends on that callback.
        DropdownMenuItem(
            text = {
            },
            onClick = { invokeMenuAction(onDeleteClick) }
        )
    }

    companion object {
        private fun invokeMenuAction(
            onClick: () -> Unit,
        ) {
            onClick()
        }

        internal fun copyMessageToClipboard(
            clipboardManager: ClipboardManager,
            msg: IMMessage,
            context: Context,
            expanded: Ref.ObjectRef<MutableState<Boolean>>,
        ) {
            clipboardManager.setText(AnnotatedString(msg.content))
            showToast(context,"复制成功")
            // Set last, so the menu closes only after the copy and toast calls have both returned
            // without throwing.
            expanded.element.value=false
        }
    }
}
