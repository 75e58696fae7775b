/*
 * Forwards a stored Context and no-argument action to a top bar right-click handler, passing the
 * pair unchanged and returning its result.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback bound to a context; kind selects the top bar it serves.
public final class ContextThunk2 implements kotlin.jvm.functions.Function0 {
    public final android.content.Context context;
    public final kotlin.jvm.functions.Function0 action;
    public final int kind;

    public ContextThunk2(android.content.Context context, int kind, kotlin.jvm.functions.Function0 action) {
        this.context = context;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Kind 0 serves the agent top bar; every other value, not just 1, serves the reply-share
        // top bar.
        switch (kind) {
            case 0: return AIAgentActKt$AIAgentTopAppBar$3.invokeRightClick(context, action);
            default: return ReplyShareActKt$ReplayTopAppBar$3.runRightClick(context, action);
        }
    }
}
