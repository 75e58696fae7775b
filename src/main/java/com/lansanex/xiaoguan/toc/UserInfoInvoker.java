/*
 * Adapts a Function1 to a UserInfo callback; the kind set at construction picks which static
 * helper gets the wrapped function together with the incoming UserInfo.
 */
package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.db.entity.UserInfo;

import kotlin.jvm.functions.Function1;

public final class UserInfoInvoker implements Function1 {

    public final int kind;

    public final Function1 function;

    public UserInfoInvoker(Function1 function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 goes to notifyUserInfo. The argument is cast to UserInfo, so any
        // other type throws ClassCastException.
        switch (kind) {
            case 0:
                return YiboInputMethodServiceKt.canUseAsr2(function, (UserInfo) obj);
            default:
                return YiboInputMethodServiceKt.notifyUserInfo(function, (UserInfo) obj);
        }
    }
}
