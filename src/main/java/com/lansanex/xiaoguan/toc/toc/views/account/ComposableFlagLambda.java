/*
 * Holds the arguments of one of two composables so it can be run again with a composer and a
 * changed-flags integer. The constructor chosen fixes kind, and invoke casts the two call
 * arguments and forwards them with the stored fields.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared recompose callback; label holds a String for kind 0 and a Function0 otherwise.
public final class ComposableFlagLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int flags;
    /**
     * Typed as Object because it is a String label for kind 0 but a second Function0 for kind 1;
     * the casts in invoke rely on each constructor having set the matching kind.
     */
    public final java.lang.Object label;
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;

    public ComposableFlagLambda(java.lang.String label, boolean enabled, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    public ComposableFlagLambda(boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 label, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return SkinActKt.recomposeTabItem((java.lang.String) label, enabled, onClick, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
            // The int cast unboxes p2, so a non-Integer argument throws ClassCastException and a
            // null throws NullPointerException.
            default: return TabAccountKt.recomposeDeleteAccountAlertDialog(enabled, onClick, (kotlin.jvm.functions.Function0) label, flags, (androidx.compose.runtime.Composer) p1, (int) p2);
        }
    }
}
