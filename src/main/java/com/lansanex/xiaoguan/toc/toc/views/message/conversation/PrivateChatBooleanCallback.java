/*
 * One-argument function whose expected argument type depends on which constructor built it. The
 * activity constructor sets kind 0 and expects a Boolean, which goes with the context to
 * onStoragePermissionResult. The model constructor sets kind 1 and expects a LazyListScope, which
 * goes to buildMessageItems.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

public final class PrivateChatBooleanCallback implements Function1 {
    public final Context context;
    /**
     * Holds a PrivateChatAct for kind 0 and a ConversationModel for kind 1. The concrete type is
     * only recovered by the cast in invoke.
     */
    public final Object target;
    public final int kind;

    public PrivateChatBooleanCallback(Context context, PrivateChatAct privateChatAct) {
        this.kind = 0;
        this.context = context;
        this.target = privateChatAct;
    }

    /**
     * The parameter order, model before context, is what distinguishes this overload from the
     * activity one.
     */
    public PrivateChatBooleanCallback(ConversationModel conversationModel, Context context) {
        this.kind = 1;
        this.target = conversationModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Unboxing fails with NullPointerException if the argument is null.
                boolean bit = (Boolean) value;
                PrivateChatAct activity = (PrivateChatAct) this.target;
                return PrivateChatAct.onStoragePermissionResult(context, activity, bit);
            default:
                LazyListScope scope = (LazyListScope) value;
                return PrivateChatRowKt.buildMessageItems((ConversationModel) this.target, context, scope);
        }
    }
}
