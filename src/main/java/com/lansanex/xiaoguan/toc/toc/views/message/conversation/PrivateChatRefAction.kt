/*
 * Wraps a Ref-held boolean state as a no-argument callback that runs one of six dismiss routines
 * chosen by kind; any value outside 0 to 4 runs dismissImageMenu.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class PrivateChatRefAction(
    private val ref: Ref.ObjectRef<MutableState<Boolean>>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> dismissTextMenu(ref)
            1 -> dismissWechatMenu(ref)
            2 -> dismissWechatCopyMenu(ref)
            3 -> dismissPhoneMenu(ref)
            4 -> dismissCopyMenu(ref)
            else -> dismissImageMenu(ref)
        }
    }
}
