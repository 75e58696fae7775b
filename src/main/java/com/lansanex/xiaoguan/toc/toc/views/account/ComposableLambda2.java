/*
 * Captures the inputs of one of five screen composables so they can be drawn again later. invoke
 * receives a Composer and an int of changed flags, casts the stored Object and Function fields to
 * the types the chosen composable takes, and returns its result. The first constructor accepts any
 * kind from its caller, and its Function0 first slot fits kinds 0, 2, 3 and 4. The second
 * constructor pins kind to 1 for the add-phone alert, whose receiver is a String and whose first
 * and second slots are Function1.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared recompose callback (composer, changed flags); kind selects the composable to restart.
public final class ComposableLambda2 implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.Function first;
    /**
     * Declared as the general kotlin.Function because kind 4 needs a Function1 here while kinds 0,
     * 2 and 3 need a Function0.
     */
    public final kotlin.Function second;
    public final int flags;
    public final int kind;
    /**
     * Untyped so one field can hold a view model, a String or a List; a kind that does not match
     * what was stored here fails with ClassCastException only when invoke runs.
     */
    public final java.lang.Object receiver;

    public ComposableLambda2(java.lang.Object receiver, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 first, kotlin.Function second, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.action = action;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ComposableLambda2(java.lang.String receiver, kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function0 action, int flags) {
        this.kind = 1;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return AIAgentEditActKt.renderAIAgentEditContent((AIAgentEditViewModel) receiver, action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
            case 1: return AddPhoneAlertKt.recomposeAddPhoneAlert((java.lang.String) receiver, (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second, action, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
            case 2: return ReplyShareActKt.recomposeReplayShareContent((ReplyShareActViewModel) receiver, action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
            case 3: return SkinActKt.recomposeSkinContent((SkinActViewModel) receiver, action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
            // Any kind other than 0 to 3 reaches this branch and treats receiver as a List.
            default: return SkinActKt.recomposeSkinGrid((java.util.List) receiver, action, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function1) second, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
        }
    }
}
