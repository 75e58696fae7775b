/*
 * Connects an edit field to the view model: invoke receives the new value and passes it, with the
 * stored model, to the update helper for the field that kind selects.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared one-argument callback that writes an edited value into the view model; kind selects the field.
public final class ViewModelCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AIAgentEditViewModel model;

    public ViewModelCallback(AIAgentEditViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0: return AIAgentEditActKt$AIAgentEditContent$1$2.updateOptionName(model, (java.lang.String) p1);
            // Kind 1 expects a boxed Integer; calling intValue on a null argument throws
            // NullPointerException before the helper is reached.
            case 1: return AIAgentEditActKt$AIAgentEditContent$1$2.updateTemplateIndex(model, ((java.lang.Integer) p1).intValue());
            case 2: return AIAgentEditActKt$AIAgentEditContent$1$2.updateContent(model, (java.lang.String) p1);
            case 3: return AIAgentEditActKt$AIAgentEditContent$1$2.updateContentTwo(model, (java.lang.String) p1);
            case 4: return AIAgentEditActKt$AIAgentEditContent$1$2.updateName(model, (java.lang.String) p1);
            case 5: return AIAgentEditActKt$AIAgentEditContent$1$2.updateSort(model, (java.lang.String) p1);
            // Any kind outside 0 to 5 treats p1 as a Boolean and unboxes it, so a String here
            // throws ClassCastException and a null throws NullPointerException.
            default: return AIAgentEditActKt$AIAgentEditContent$1$2.updateStatus(model, ((java.lang.Boolean) p1).booleanValue());
        }
    }
}
