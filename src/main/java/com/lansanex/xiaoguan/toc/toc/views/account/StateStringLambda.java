/*
 * Adapts several setters that write into a captured MutableState into a Function1. The selector
 * fixes which setter runs and whether the incoming value is cast to String or Boolean.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StateStringLambda
implements Function1 {
    public final int type;
    /**
     * Compose state shared with the screen that built this object, written by the chosen setter.
     */
    public final MutableState state;

    public StateStringLambda(MutableState mutableState, int n) {
        this.type = n;
        this.state = mutableState;
    }

    /**
     * Types 0, 1 and 3 expect a String, and type 2 and the default expect a Boolean; a mismatched
     * value fails the cast.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0: {
                return TocLoginActivityKt$TocRegisterContent$3$2.setInputText(this.state, (String)object);
            }
            case 1: {
                return TocLoginActivityKt$TocRegisterContent$3$2.setOtherInputText(this.state, (String)object);
            }
            case 2: {
                return AIAgentEditActKt.setChecked(this.state, (Boolean)object);
            }
            case 3: {
                return AddPhoneAlertKt.setPhoneText(this.state, (String)object);
            }
        }
        // Any type outside 0 to 3 runs SkinActKt.setChecked with a Boolean.
        return SkinActKt.setChecked(this.state, (Boolean)object);
    }
}
