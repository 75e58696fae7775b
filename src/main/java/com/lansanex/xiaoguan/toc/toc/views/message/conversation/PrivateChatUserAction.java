/*
 * Holds one untyped target and a kind. Invoke casts the target to a User for sendPhoneCall when
 * kind is 0, and to a MutableState for dismissDialog otherwise.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import androidx.compose.runtime.MutableState;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;

import kotlin.jvm.functions.Function0;

public final class PrivateChatUserAction implements Function0 {
    public final Object target;
    public final int kind;

    /**
     * The target is not checked against kind here. A mismatch throws ClassCastException only when
     * invoke runs.
     */
    public PrivateChatUserAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivateChatActKt$PrivateChatContent$2$1$1$1.sendPhoneCall((User) this.target);
            default:
                return PrivateChatActKt.dismissDialog((MutableState) this.target);
        }
    }
}
