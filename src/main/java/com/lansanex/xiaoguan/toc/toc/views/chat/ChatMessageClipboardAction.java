/*
 * Wraps a clipboard manager, a chat message and a context into a no-argument Kotlin function. Its
 * invoke passes all three to one of two TabChatKt copy routines, chosen by an integer kind that is
 * fixed at construction.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage;

import kotlin.jvm.functions.Function0;

public final class ChatMessageClipboardAction implements Function0 {
    public final Context context;
    public final ClipboardManager clipboard;
    public final ChatMessage message;
    /**
     * Selects the branch in invoke. 0 goes to copyMessageContent, and any other value, negative or
     * large, goes to copyMessageFromMenu.
     */
    public final int kind;

    public ChatMessageClipboardAction(ClipboardManager clipboardManager, ChatMessage chatMessage, Context context, int i) {
        this.kind = i;
        this.clipboard = clipboardManager;
        this.message = chatMessage;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The fields are final, so every call on one instance passes the same message,
                // context and clipboard objects.
                ChatMessage message = this.message;
                Context context = this.context;
                return TabChatKt.copyMessageContent(clipboard, message, context);
            }
            default: {
                ChatMessage message = this.message;
                Context context = this.context;
                return TabChatKt.copyMessageFromMenu(clipboard, message, context);
            }
        }
    }
}
