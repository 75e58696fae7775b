/*
 * Remembers a view model and a list position so a row click can select that option later; invoke
 * passes both to one of two selection helpers, chosen by whether kind is 0.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback bound to a view model and a list index.
public final class ModelIndexThunk implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed when the instance is built, so it keeps that position and is not adjusted if the list
     * changes afterwards.
     */
    public final int index;
    public final int kind;
    public final AIAgentEditViewModel model;

    public ModelIndexThunk(AIAgentEditViewModel model, int index, int kind) {
        this.kind = kind;
        this.model = model;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return AIAgentEditActKt$AIAgentEditContent$1$2$1$1$8$1$1$1.selectAiAgentOptionFromList(model, index);
            default: return AIAgentEditActKt$AIAgentEditContent$1$2$1$1$8$1$1$1.selectAiAgentOption(model, index);
        }
    }
}
