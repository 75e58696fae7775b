/*
 * Binds an edit activity to one of three actions: invoke passes the stored activity to the close,
 * save or content-fetch helper picked by kind and returns that helper's result.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback bound to the edit activity; kind selects the action.
public final class ActivityThunk implements kotlin.jvm.functions.Function0 {
    public final AIAgentEditAct activity;
    public final int kind;

    public ActivityThunk(AIAgentEditAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 closes and 1 saves; any other value, not only 2, fetches content.
        switch (kind) {
            case 0: return AIAgentEditAct$onCreate$1$1$1$1.closeAction(activity);
            case 1: return AIAgentEditAct$onCreate$1$1$1$1.saveAction(activity);
            default: return AIAgentEditAct$onCreate$1$1$1$1.fetchAiContentAction(activity);
        }
    }
}
