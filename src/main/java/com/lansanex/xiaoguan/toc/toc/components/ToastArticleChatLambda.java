/*
 * Holds two untyped payload objects and two ints. As a two-argument Kotlin function taking a
 * Composer and an int, it forwards them to one of four composables selected by kind: a toast view,
 * an article list, a remaining-times view, or a private chat list. The payloads are cast only when
 * invoke runs, so a payload of the wrong type fails there with a ClassCastException, not at
 * construction.
 */
package com.lansanex.xiaoguan.toc.toc.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lansanex.xiaoguan.toc.toc.views.account.ArticleListActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.ArticleListActViewModel;
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.ConversationModel;
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatRowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToastArticleChatLambda implements Function2 {

    public final Object target;

    public final Object callback;

    public final int value;

    public final int index;

    /**
     * Fixes kind at 2, so invoke always routes to updateRemainingTimesV, with target and callback
     * as its two Function0 arguments.
     */
    public ToastArticleChatLambda(int value, Function0 target, Function0 callback, int index) {
        this.kind = 2;
        this.value = value;
        this.target = target;
        this.callback = callback;
        this.index = index;
    }

    /**
     * General form: target and callback must have the runtime types that the chosen kind casts to;
     * for example, kind 0 needs a Modifier and a String.
     */
    public ToastArticleChatLambda(Object target, int value, Object callback, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.value = value;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object changed) {
        Composer composer = (Composer) composerImpl;
        // Unboxing throws if changed is null or not an Integer.
        int intValue = (Integer) changed;
        switch (kind) {
            case 0: return ToastVKt.updateToastV((Modifier) target, (String) callback, value, index, composer, intValue);
            case 1: return ArticleListActKt.updateArticleListContent((ArticleListActViewModel) target, (Function0) callback, value, index, composer, intValue);
            case 2: return TabChatKt.updateRemainingTimesV(value, (Function0) target, (Function0) callback, index, composer, intValue);
            // Every kind outside 0 to 2 lands here, reading target as a Modifier and callback as a
            // ConversationModel.
            default: return PrivateChatRowKt.updatePrivateChatList((Modifier) target, (ConversationModel) callback, value, index, composer, intValue);
        }
    }
}
