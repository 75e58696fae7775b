/*
 * A no-argument function for the register screen whose stored object is cast according to kind.
 * Kinds 0 and 1 treat it as a MutableState, to show or dismiss the bottom drawer; any other value
 * treats it as the RegisterActivity itself.
 */
package com.lansanex.xiaoguan.toc.activity;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {

    public final int kind;

    public final Object state;

    public StateSupplier(Object obj, int i) {
        this.kind = i;
        this.state = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RegisterActivityKt$RegisterContent$1$2$1$1$5.showBottomDraw((MutableState) state);
            case 1:
                return RegisterActivityKt.onDismissBottomDraw((MutableState) state);
            default:
                return RegisterActivity$onCreate$1$1$1.runWithActivity((RegisterActivity) state);
        }
    }
}
