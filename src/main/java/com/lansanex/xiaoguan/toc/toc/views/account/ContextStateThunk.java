/*
 * Pairs a Context with a MutableState and forwards both to one of two delete-account helpers: kind
 * 0 runs the click handler in the settings content, and any other kind runs the direct account
 * deletion helper.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback bound to a context and a state; kind selects the target.
public final class ContextStateThunk implements kotlin.jvm.functions.Function0 {
    public final android.content.Context context;
    public final androidx.compose.runtime.MutableState state;
    public final int kind;

    public ContextStateThunk(android.content.Context context, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return SettingsOtherActKt$SettingsOtherContent$1$2.onDeleteAccountClick(context, state);
            default: return SettingsOtherActKt.deleteAccount2(context, state);
        }
    }
}
