/*
 * Puts the message's content on the Compose clipboard as an AnnotatedString, shows a fixed
 * confirmation toast, and finally sets the shared expanded state to false.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PrivateChatRowCopyMessage_4_3_3(
    private val clipboardManager: ClipboardManager,
    private val msg: IMMessage,
    private val context: Context,
    private val expanded: Ref.ObjectRef<MutableState<Boolean>>
) :
    Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        clipboardManager.setText(AnnotatedString(this.msg.content))
        showToast(context, "复制成功")
        // Writes false rather than inverting the flag, so expanded ends false whatever its prior
        // value.
        expanded.element.value = false
    }
}
