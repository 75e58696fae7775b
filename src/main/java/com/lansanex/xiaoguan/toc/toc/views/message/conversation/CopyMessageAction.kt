/*
 * Copies a message's text to the clipboard, shows a confirmation toast and then sets the shared
 * expanded flag to false.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.jvm.internal.Ref

class CopyMessageAction(
    private val clipboardManager: ClipboardManager,
    private val msg: IMMessage,
    private val context: Context,
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        clipboardManager.setText(AnnotatedString(msg.content))
        showToast(context, "复制成功")
        // The flag is written through the reference's element, so any holder of the same Ref sees
        // the collapse.
        expanded.element.value = false
    }
}
