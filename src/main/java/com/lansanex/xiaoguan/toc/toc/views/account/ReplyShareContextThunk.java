/*
 * Binds a ReplyShareActViewModel and a Context into a no-argument callback for the member and
 * leader dialogs. invoke passes both to the handler that kind selects, context first and model
 * second.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over a context and ReplyShareActViewModel; kind selects the action.
public final class ReplyShareContextThunk implements Function0<Object> {

    public final int kind;
    public final ReplyShareActViewModel model;
    public final Context context;

    public ReplyShareContextThunk(ReplyShareActViewModel model, Context context, int kind) {
        this.kind = kind;
        this.model = model;
        this.context = context;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kind 0 opens the add member alert and 1 confirms it. Kind 2 requests member deletion,
        // and 3 or any other value requests leader deletion.
        switch (this.kind) {
            case 0:
                return ReplyShareActKt$ReplayShareContent$1$2.openAddMemberAlert(this.context, this.model);
            case 1:
                return ReplyShareActKt.confirmAddMemberAlert(this.context, this.model);
            case 2:
                return ReplyShareActKt.requestDeleteMember(this.context, this.model);
            default:
                return ReplyShareActKt.requestDeleteLeader(this.context, this.model);
        }
    }

    /**
     * Fixes kind at 0, so it always builds the open add member alert callback. Its parameters come
     * in the reverse order of the three-argument constructor.
     */
    public ReplyShareContextThunk(Context context, ReplyShareActViewModel model) {
        this.kind = 0;
        this.context = context;
        this.model = model;
    }
}
