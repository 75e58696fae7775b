/*
 * Stateless two-argument function that casts its arguments to an Integer index and an IMMessage.
 * It returns whatever getMessageKey produces from the pair.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import com.lansanex.xiaoguan.toc.db.entity.IMMessage;

import kotlin.jvm.functions.Function2;

public final class PrivateChatRowIdMessageCallback implements Function2 {
    @Override
    public final Object invoke(Object index, Object message) {
        return PrivateChatRowKt.getMessageKey((Integer) index, (IMMessage) message);
    }
}
