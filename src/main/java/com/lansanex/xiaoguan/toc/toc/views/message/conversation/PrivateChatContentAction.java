/*
 * Stores two untyped values and a kind. On invoke it casts them for one of four helpers:
 * onRefresh, onSendClick, sendWechatOrPrompt or invokeAndDismiss. The roles of first and second
 * vary per kind, so they must be supplied in the order the chosen kind expects.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;

import kotlin.jvm.functions.Function0;

public final class PrivateChatContentAction implements Function0 {
    public final Object first;
    public final Object second;
    /**
     * Values 0 to 2 are handled explicitly. Any other value reaches invokeAndDismiss, which takes
     * a Function0 first and a MutableState second.
     */
    public final int kind;

    /**
     * Fixes kind to 2 and stores the user in first and the context in second. This is the reverse
     * of the argument order and matches the casts in branch 2.
     */
    public PrivateChatContentAction(Context context, User user) {
        this.kind = 2;
        this.second = context;
        this.first = user;
    }

    public PrivateChatContentAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivateChatActKt$PrivateChatContent$2.onRefresh((ConversationModel) this.first, (Context) this.second);
            case 1:
                return PrivateChatActKt$PrivateChatContent$2.onSendClick((User) this.first, (MutableState) this.second);
            case 2:
                return PrivateChatActKt$PrivateChatContent$2$1$1$1.sendWechatOrPrompt((Context) this.second, (User) this.first);
            default:
                return PrivateChatActKt.invokeAndDismiss((Function0) this.first, (MutableState) this.second);
        }
    }
}
