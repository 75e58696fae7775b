/*
 * Lets a parameterless click reach a one-argument callback: invoke hands the stored callback and
 * MutableState to the helper chosen by kind and returns that helper's result.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback that hands a state to a one-argument callback; kind selects the target.
public final class FunctionStateThunk implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public FunctionStateThunk(kotlin.jvm.functions.Function1 callback, int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 2 serve the add-phone alert's save, ok and cancel actions, 3 confirms an
        // industry choice, and any other value runs the skin depth handler.
        switch (kind) {
            case 0: return AddPhoneAlertKt.passStateToSaveCallback(callback, state);
            case 1: return AddPhoneAlertKt.passStateToOkCallback(callback, state);
            case 2: return AddPhoneAlertKt.passStateToCancelCallback(callback, state);
            case 3: return SelectIndustryVKt.confirmSelection(callback, state);
            default: return SkinDepthAlertKt.invokeDepthSelected(callback, state);
        }
    }
}
