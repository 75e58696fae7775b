/*
 * Dispatches a click to one of two static ChatAdapter handlers, handing them the message, adapter,
 * view holder and message list captured when the listener was built. All fields are final, so the
 * type given to the constructor fixes the handler for the listener's lifetime.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage;

import java.util.List;

public final class ChatMessageClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatMessage message;
    public final List messages;
    public final ChatAdapter.ViewHolder holder;
    // Selects which click handler onClick dispatches to
    public final int type;

    public ChatMessageClickListener(ChatMessage chatMessage, ChatAdapter chatAdapter, ChatAdapter.ViewHolder viewHolder, List list, int i) {
        this.type = i;
        this.message = chatMessage;
        this.adapter = chatAdapter;
        this.holder = viewHolder;
        this.messages = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatAdapter.onMessagePrimaryClick(this.message, this.adapter, this.holder, this.messages, view);
                return;
            // Any type except 0 reaches the secondary handler.
            default:
                ChatAdapter.onMessageSecondaryClick(this.message, this.adapter, this.holder, this.messages, view);
                return;
        }
    }
}
