/*
 * Binds a TabChatViewModel to a no-argument function. Depending on kind, it calls either
 * clearChatMessages or hideRemainTips with the model and returns the result.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat;

import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;

import kotlin.jvm.functions.Function0;

public final class TabChatViewModelAction implements Function0 {
    public final TabChatViewModel model;
    /**
     * Only 0 selects clearChatMessages. Any other value selects hideRemainTips.
     */
    public final int kind;

    public TabChatViewModelAction(TabChatViewModel tabChatViewModel, int i) {
        this.kind = i;
        this.model = tabChatViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TabChatKt.clearChatMessages(this.model);
            default:
                return TabChatKt.hideRemainTips(this.model);
        }
    }
}
