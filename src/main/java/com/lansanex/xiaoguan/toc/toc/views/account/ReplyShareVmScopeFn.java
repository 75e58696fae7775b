/*
 * One-argument callback over a ReplyShareActViewModel. Kinds 0 and 1 fill a LazyListScope with
 * member or leader rows, and any other kind treats the argument as edited phone text.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda over ReplyShareActViewModel; kind selects the body.
public final class ReplyShareVmScopeFn implements Function1<Object, Object> {

    public final int kind;
    public final ReplyShareActViewModel model;

    public ReplyShareVmScopeFn(ReplyShareActViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ReplyShareActKt$ReplayShareContent$1$2.addMemberItems(this.model, (LazyListScope) value);
            case 1:
                return ReplyShareActKt$ReplayShareContent$1$2.addLeaderItems(this.model, (LazyListScope) value);
            // The argument is cast to String here, so this kind may only be wired to a text change
            // callback; a scope argument throws ClassCastException.
            default:
                return TeamMembersAlertKt.onPhoneChanged(this.model, (String) value);
        }
    }

}
