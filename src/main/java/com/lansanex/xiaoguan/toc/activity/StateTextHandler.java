/*
 * A text-change callback for the register form that passes the new String and a stored
 * MutableState to one setter: kind 0 sets the phone, 1 the password, and any other value the
 * username.
 */
package com.lansanex.xiaoguan.toc.activity;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StateTextHandler implements Function1 {

    public final int kind;

    public final MutableState state;

    public StateTextHandler(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to String, so a value of any other type throws ClassCastException
        // before a setter runs.
        switch (kind) {
            case 0:
                return RegisterActivityKt$RegisterContent$1$2.setPhone(state, (String) obj);
            case 1:
                return RegisterActivityKt$RegisterContent$1$2.setPassword(state, (String) obj);
            default:
                return RegisterActivityKt$RegisterContent$1$2.setUsername(state, (String) obj);
        }
    }
}
