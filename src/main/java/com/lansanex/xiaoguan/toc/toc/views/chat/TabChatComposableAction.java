/*
 * Packs up to three captured values and an integer named changed into a two-argument function that
 * is called with a Composer and an integer. Invoke switches on kind and hands the captured values,
 * the stored changed value, the composer and the incoming integer to one of five static composable
 * helpers in the chat and relationship views. Each branch casts the untyped fields to the types
 * its helper needs, so the constructor arguments must match the kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;
import com.lansanex.xiaoguan.toc.toc.views.relationship.ExchangeWechatAlertKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.RelationUsersTableVKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.SearchOptionVKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.UserInfoAlertKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabChatComposableAction implements Function2 {
    /**
     * Values 0 to 3 each pick a specific helper. Every other value reaches the default branch and
     * userInfoAlertContent.
     */
    public final int kind;
    /**
     * Passed unchanged to the helper next to the per-call integer, so it stays the same across
     * calls while the second invoke argument can differ.
     */
    public final int changed;
    public final Object extra;
    public final Object target;
    /**
     * Typed as the general Function because its arity depends on kind. It is a Function0 for kinds
     * 0 and 2, a Function2 for kind 1, and a Function1 for kind 3 and the default.
     */
    public final Function function;

    /**
     * Typed overload for callers holding a User and a Function0. It fills the same fields as the
     * general constructor, with the Function0 stored in extra.
     */
    public TabChatComposableAction(User user, Function function, Function0 extra, int changed, int kind) {
        this.kind = kind;
        this.target = user;
        this.function = function;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Untyped overload that accepts any combination of values. A mismatch with kind only surfaces
     * as a ClassCastException when invoke runs.
     */
    public TabChatComposableAction(Object target, Object extra, Function function, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.function = function;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Unboxing the second argument throws NullPointerException on null and
                // ClassCastException if it is not an Integer.
                int bit = (Integer) flagsObject;
                Function0 function = (Function0) this.function;
                int changed = this.changed;
                // Kind 0 expects target to be a TabChatViewModel, and both extra and function to
                // be Function0.
                return TabChatKt.updateChatSearchLayout((TabChatViewModel) this.target, (Function0) this.extra, function, changed, composer, bit);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int bit = (Integer) flagsObject;
                Function0 extra = (Function0) this.extra;
                int changed = this.changed;
                return ExchangeWechatAlertKt.alertUpdateScope((User) this.target, (Function2) this.function, extra, changed, composer, bit);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int bit = (Integer) flagsObject;
                Function0 function = (Function0) this.function;
                int changed = this.changed;
                return RelationUsersTableVKt.recomposeRelationShipRow((User) this.target, (Function0) this.extra, function, changed, composer, bit);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int bit = (Integer) flagsObject;
                Function1 function = (Function1) this.function;
                int changed = this.changed;
                // Kind 3 is the only branch whose target is a Modifier and whose extra is a String
                // rather than a Function0.
                return SearchOptionVKt.nicknameTextFieldUpdate((Modifier) this.target, (String) this.extra, function, changed, composer, bit);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int bit = (Integer) flagsObject;
                Function0 extra = (Function0) this.extra;
                int changed = this.changed;
                return UserInfoAlertKt.userInfoAlertContent((User) this.target, (Function1) this.function, extra, changed, composer, bit);
            }
        }
    }
}
