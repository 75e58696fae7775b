/*
 * Backs two picker scroll handlers and one dropdown item selector with one class. The
 * four-argument constructor takes a coroutine scope and LazyListState with a caller-given kind,
 * and invoke passes them with index to the scroll helper for kind 0 or 1. The three-argument
 * constructor pins kind 2 and stores a Function1 with a MutableState for the dropdown helper.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback; state holds a LazyListState for kinds 0 and 1, a MutableState otherwise.
public final class PickerInvoker implements kotlin.jvm.functions.Function0 {
    public final java.lang.Object state;
    public final int index;
    public final int kind;
    /**
     * Either a CoroutineScope or a Function1, depending on which constructor ran; invoke casts it
     * according to kind.
     */
    public final java.lang.Object target;

    public PickerInvoker(kotlin.jvm.functions.Function1 target, int index, androidx.compose.runtime.MutableState state) {
        this.kind = 2;
        this.target = target;
        this.state = state;
        this.index = index;
    }

    /**
     * Kind must be 0 or 1 here; any other value reaches the default branch, whose Function1 cast
     * fails for a CoroutineScope.
     */
    public PickerInvoker(kotlinx.coroutines.CoroutineScope target, androidx.compose.foundation.lazy.LazyListState state, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return SelectAreaVKt$TextPicker$2.scrollToItem((kotlinx.coroutines.CoroutineScope) target, (androidx.compose.foundation.lazy.LazyListState) state, index);
            case 1: return SelectAreaVKt$TextPickerStateoHisting$2.scrollToItem((kotlinx.coroutines.CoroutineScope) target, (androidx.compose.foundation.lazy.LazyListState) state, index);
            default: return AIAgentEditActKt$TemplateDropdownMenu$2$3.selectItemAndCollapse((kotlin.jvm.functions.Function1) target, index, (androidx.compose.runtime.MutableState) state);
        }
    }
}
