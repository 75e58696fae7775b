/*
 * Adapts a captured AIAgentAct into a Function0 callback, and each invoke passes the activity to
 * one of two handlers chosen by kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over AIAgentAct; kind selects the action.
public final class AIAgentActThunk implements Function0<java.lang.Object> {

    public final int kind;
    public final AIAgentAct act;

    public AIAgentActThunk(AIAgentAct act, int kind) {
        this.kind = kind;
        this.act = act;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AIAgentAct$onCreate$1$1$1$1.finishAct(this.act);
            // Any kind other than 0, negative values included, opens the notice action.
            default:
                return AIAgentAct$onCreate$1$1$1$1.openNoticeAction(this.act);
        }
    }

}
