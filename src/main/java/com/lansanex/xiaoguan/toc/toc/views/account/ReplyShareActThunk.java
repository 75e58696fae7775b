/*
 * Adapts a captured ReplyShareAct into a no-argument callback. invoke passes the activity to the
 * finish, template download or text pick handler, as kind selects.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over ReplyShareAct; kind selects the action.
public final class ReplyShareActThunk implements Function0<Object> {

    public final int kind;
    public final ReplyShareAct act;

    public ReplyShareActThunk(ReplyShareAct act, int kind) {
        this.kind = kind;
        this.act = act;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ReplyShareAct$onCreate$1$1$1$1.finishAct(this.act);
            case 1:
                return ReplyShareAct$onCreate$1$1$1$1.downloadTemplate(this.act);
            // Every kind other than 0 and 1 picks a text file.
            default:
                return ReplyShareAct$onCreate$1$1$1$1.pickTxtAction(this.act);
        }
    }

}
