/*
 * Passes a captured message, two callbacks and a flags integer, plus the Composer and changed
 * value from invoke, to TabMessageKt.rerunConversationListRow for kind 0 and to
 * PrivateChatRowKt.updatePrivateChatRow for any other kind.
 */
package com.lansanex.xiaoguan.toc.toc;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.db.entity.IMMessage;
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatRowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition lambdas for message rows, picked by kind.
public final class MessageComposeFunction2 implements Function2 {
    public final int kind;
    public final IMMessage message;
    public final Function0 callbackA;
    public final Function0 callbackB;
    /**
     * Passed through unchanged as the fourth argument of both helpers; it is separate from the
     * changed value supplied at each invoke.
     */
    public final int flags;
    public MessageComposeFunction2(IMMessage message, Function0 callbackA, Function0 callbackB, int flags, int kind) { this.kind = kind; this.message = message; this.callbackA = callbackA; this.callbackB = callbackB; this.flags = flags; }
    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Unboxing throws NullPointerException when p2 is null.
                int v = (Integer) p2;
                return TabMessageKt.rerunConversationListRow(message, callbackA, callbackB, flags, composer, v);
            }
            default: {
                Composer composer = (Composer) p1;
                int v = (Integer) p2;
                return PrivateChatRowKt.updatePrivateChatRow(message, callbackA, callbackB, flags, composer, v);
            }
        }
    }
}
