/*
 * Stores two untyped values and a kind. On invoke it casts the pair to the parameter types of one
 * of five static helpers across the chat and relationship views, and returns that helper's result.
 * The cast order differs per branch, so first and second must be supplied in the order the chosen
 * kind expects.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;
import com.lansanex.xiaoguan.toc.toc.views.relationship.RelationUsersTableVKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.UserInfoAlertKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabChatInvoker implements Function0 {
    public final Object first;
    public final Object second;
    /**
     * Values 0 to 3 have dedicated branches. Everything else goes to followUser.
     */
    public final int kind;

    public TabChatInvoker(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 pairs a Function1 with a ChatTip. Kind 1 instead puts the message first
                // and the view model second.
                return TabChatKt.invokeTipClick((Function1) this.first, (ChatTip) this.second);
            case 1:
                return TabChatKt.toggleMessageSplit((ChatMessage) this.first, (TabChatViewModel) this.second);
            case 2:
                return TabChatKt.clearInputAndFocus((TabChatViewModel) this.first, (FocusManager) this.second);
            case 3:
                return RelationUsersTableVKt.guardVipAction((Context) this.first, (Function0) this.second);
            default:
                // The default branch expects a User first and a MutableState second. The state
                // object itself is handed to followUser.
                return UserInfoAlertKt.followUser((User) this.first, (MutableState) this.second);
        }
    }
}
