/*
 * Captures a PrivateChatAct and calls one of three helpers with it when invoked: onBackClick,
 * onPickPhotoClick or onAppealClick. The helper is chosen by kind, and its result is returned.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import kotlin.jvm.functions.Function0;

public final class PrivateChatActAction implements Function0 {
    public final PrivateChatAct activity;
    /**
     * 0 runs onBackClick, 1 runs onPickPhotoClick, and every other value runs onAppealClick.
     */
    public final int kind;

    public PrivateChatActAction(PrivateChatAct privateChatAct, int i) {
        this.kind = i;
        this.activity = privateChatAct;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivateChatAct$onCreate$1$1$1.onBackClick(this.activity);
            case 1:
                return PrivateChatAct$onCreate$1$1$1.onPickPhotoClick(this.activity);
            default:
                return PrivateChatAct$onCreate$1$1$1.onAppealClick(this.activity);
        }
    }
}
