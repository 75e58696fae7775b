/*
 * Supplies the two entries of a message's dropdown menu. Copy puts the message content on the
 * clipboard, shows a toast and closes the menu through the shared expanded state. Delete hands off
 * to the supplied onDeleteClick.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.jvm.internal.Ref

internal class PrivateChatMenuContent(
    private val onDeleteClick: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val msg: IMMessage,
    private val context: Context,
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>
) {
    @Composable
    internal fun ColumnScope.Content() {
        // The expanded holder is shared with the row's long-press handler, and its element must be
        // non-null here because of the !! dereference.
        DropdownMenuItem(
            text = { Text("复制") },
            onClick = {
                clipboardManager.setText(AnnotatedString(msg.content))
                showToast(context, "复制成功")
                expanded.element!!.value = false
            }
        )
        DropdownMenuItem(
            text = { Text("删除") },
            onClick = {
                onDeleteClick.invoke()
            }
        )
    }

}
