/*
 * Wraps the arguments for two composables in one Function2 that Compose calls with a Composer and
 * a boxed changed mask. Each constructor fixes kind and stores its arguments in shared fields,
 * whose runtime types differ by kind. invoke casts the fields back. Kind 0 forwards them with the
 * mask to the AI agent top app bar, and kind 1 to the template dropdown menu.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared composable lambda with captured text and state; kind selects the composable.
public final class ComposeStateRouter implements Function2<Object, Object, Object> {

    public final int kind;
    public final String text;
    public final int flags;
    public final int count;
    /**
     * Holds a Function0 for kind 0 and a Function1 for kind 1, which is why it uses the common
     * Function type.
     */
    public final Function content;
    /**
     * A Function0 when built by the first constructor and a List when built by the second; invoke
     * casts it according to kind.
     */
    public final Object items;

    public ComposeStateRouter(String text, Function0 items, Function0 content, int count, int flags) {
        this.kind = 0;
        this.text = text;
        this.items = items;
        this.content = (Function) content;
        this.count = count;
        this.flags = flags;
    }

    public ComposeStateRouter(String text, int count, List items, Function1 content, int flags) {
        this.kind = 1;
        this.text = text;
        this.count = count;
        this.items = items;
        this.content = (Function) content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The boxed mask is unboxed once and passed unchanged to either composable as its last
        // argument.
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 0: {
                int count = this.count;
                int flags = this.flags;
                return AIAgentActKt.recomposeAIAgentTopAppBar(this.text, (Function0) this.items, (Function0) this.content, count, flags, composer, changed);
            }
            // Only kind 1 arrives here, because neither constructor sets any other value.
            default: {
                Function1 content = (Function1) this.content;
                int flags = this.flags;
                return AIAgentEditActKt.renderTemplateDropdownMenu(this.text, this.count, (List) this.items, content, flags, composer, changed);
            }
        }
    }

}
