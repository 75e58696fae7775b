/*
 * Bundles an index, a kind and two untyped objects into a two-argument Kotlin function. Given a
 * Composer and an int, it calls one of five composables: the demo activity's message card replay,
 * or the chat tab's item, tip item, list or tips views. The types that target and extra must have
 * depend on kind, and they are checked only when invoke casts them.
 */
package com.lansanex.xiaoguan.toc.toc.demo;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip;
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RefreshChatTipLambda implements Function2 {

    public final Object target;

    public final Object extra;

    public final int index;

    /**
     * Index and kind come first here, ahead of the two payload objects.
     */
    public RefreshChatTipLambda(int index, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object changed) {
        Composer composer = (Composer) composerImpl;
        int intValue = (Integer) changed;
        switch (kind) {
            case 0: return RefreshDemoActivity.replayListMessageCard((RefreshDemoActivity) target, (String) extra, index, composer, intValue);
            // Kinds 1 and 3 both take a TabChatViewModel as extra; they differ in whether target
            // is a single ChatMessage or a List.
            case 1: return TabChatKt.updateChatItem((ChatMessage) target, (TabChatViewModel) extra, index, composer, intValue);
            case 2: return TabChatKt.updateChatTipItem((ChatTip) target, (Function1) extra, index, composer, intValue);
            case 3: return TabChatKt.updateChatList((List) target, (TabChatViewModel) extra, index, composer, intValue);
            // Any kind other than 0 to 3 lands here, with the same List-and-Function1 shape as
            // kind 2 but applied to a whole list.
            default: return TabChatKt.updateChatTipsV((List) target, (Function1) extra, index, composer, intValue);
        }
    }
}
