/*
 * Binds a TabChatViewModel to a one-argument function. The argument is cast to a ChatTip or a
 * String by kind and passed with the model to searchByChatTip or setInputText.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip;
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;

import kotlin.jvm.functions.Function1;

public final class TabChatViewModelCallback implements Function1 {
    public final TabChatViewModel model;
    /**
     * 0 means the argument is a ChatTip, and any other value treats it as a String. An argument of
     * the wrong type fails with ClassCastException.
     */
    public final int kind;

    public TabChatViewModelCallback(TabChatViewModel tabChatViewModel, int i) {
        this.kind = i;
        this.model = tabChatViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return TabChatKt.searchByChatTip(this.model, (ChatTip) value);
            default:
                return TabChatKt.setInputText(this.model, (String) value);
        }
    }
}
