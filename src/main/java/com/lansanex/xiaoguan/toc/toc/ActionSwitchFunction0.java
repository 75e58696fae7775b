/*
 * Runs one of two static helpers, chosen by kind, handing each the wrapped action and returning
 * whatever that helper returns.
 */
package com.lansanex.xiaoguan.toc.toc;

import kotlin.jvm.functions.Function0;

// No-argument lambdas wrapping another action, picked by kind.
public final class ActionSwitchFunction0 implements Function0 {
    public final int kind;
    public final Function0 action;
    public ActionSwitchFunction0(Function0 action, int kind) { this.kind = kind; this.action = action; }
    @Override public final Object invoke() {
        switch (kind) {
            case 0: return MyTopAppBarKt$MyTopAppBar$2.invokeBackClick(action);
            // Any kind other than 0 lands here, including negative values.
            default: return TabMessageKt.invokeClick(action);
        }
    }
}
