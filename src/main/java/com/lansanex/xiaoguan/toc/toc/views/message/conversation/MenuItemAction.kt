/*
 * Turns one integer kind and four untyped arguments into a no-argument callback, so callers can
 * hand a single object type to menu items. Kinds 0 to 6 all read their arguments as a clipboard
 * manager, a message, a context and a Ref-held expanded flag, then forward them to a copy routine.
 * Kind 4, for example, reaches MessageMenuContent.copyMessage. Any other kind reads the same four
 * slots as a model, a keyboard controller, a callback and a plain state, and forwards them to the
 * photo-pick handler.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import kotlin.jvm.internal.Ref

/**
 * The constructor checks nothing; the arguments must match what the chosen kind expects.
 */
class MenuItemAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Function0<Unit> {
    override fun invoke() {
        // Each cast checks only the erased class, so a wrong argument type fails with
        // ClassCastException when the callback runs, not when it is built.
        when (kind) {
            0 -> PrivateChatRowTextCopy.copyMessageText(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            1 -> PrivateChatRowBubbleCopy.copyMessageToClipboard(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            2 -> PrivateChatRowExpandedCopy.copyMessageToClipboard(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            3 -> PrivateChatRowPlainCopy.copyMessageToClipboard(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            4 -> MessageMenuContent.copyMessage(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            5 -> MessageMenuContentAlt.copyMessage(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            // Kind 6 calls a top-level function, not a member of an object.
            6 -> copyWechatNumber(
                first as ClipboardManager,
                second as IMMessage,
                third as Context,
                fourth as Ref.ObjectRef<MutableState<Boolean>>,
            )

            else -> PrivateChatContentActions.onPickPhotoClicked(
                first as ConversationModel,
                second as SoftwareKeyboardController,
                third as () -> Unit,
                fourth as MutableState<Boolean>,
            )
        }
    }
}
