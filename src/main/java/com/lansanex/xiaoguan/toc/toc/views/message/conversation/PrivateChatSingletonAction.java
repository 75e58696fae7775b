/*
 * Holds only a kind. When invoked, it calls one of five argument-free helpers in two singleton
 * holder classes and returns that helper's result.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import kotlin.jvm.functions.Function0;

public final class PrivateChatSingletonAction implements Function0 {
    /**
     * 0 to 2 use the PrivateChatAct holder. 3 uses the row holder's returnUnitTwo, and any other
     * value uses returnUnitFour.
     */
    public final int kind;

    public PrivateChatSingletonAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$PrivateChatActKt$4.noOpAction();
            case 1:
                return ComposableSingletons$PrivateChatActKt$4.noOpConfirm();
            case 2:
                return ComposableSingletons$PrivateChatActKt$4.noOpDismiss();
            case 3:
                return ComposableSingletons$PrivateChatRowKt$6.returnUnitTwo();
            default:
                return ComposableSingletons$PrivateChatRowKt$6.returnUnitFour();
        }
    }
}
