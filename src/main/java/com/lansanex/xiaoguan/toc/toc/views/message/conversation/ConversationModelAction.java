/*
 * Captures a ConversationModel in a no-argument function. It calls onRefreshFinished when kind is
 * 0 and reloadConversation for any other kind, returning whatever the helper returns.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import kotlin.jvm.functions.Function0;

public final class ConversationModelAction implements Function0 {
    public final ConversationModel model;
    /**
     * Fixed per instance, so one object runs the same helper every time it is invoked.
     */
    public final int kind;

    public ConversationModelAction(ConversationModel conversationModel, int i) {
        this.kind = i;
        this.model = conversationModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivateChatActKt$PrivateChatContent$2.onRefreshFinished(this.model);
            default:
                return PrivateChatActKt.reloadConversation(this.model);
        }
    }
}
