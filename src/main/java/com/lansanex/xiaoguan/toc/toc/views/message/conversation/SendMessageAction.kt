/*
 * Sends the current input text over the WebSocket to the user's id, then empties the input. The
 * text is passed on unchanged, whether or not it is empty.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager

internal class SendMessageAction(
    private val user: User,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        WebSocketManager.send(user.id, textState.value)
        // Runs after send, so send receives the typed text.
        textState.value = ""
    }
}
