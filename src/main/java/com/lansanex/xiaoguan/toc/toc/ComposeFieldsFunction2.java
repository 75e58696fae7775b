/*
 * Holds up to four captured objects and two integers, then on invoke casts them to the parameter
 * types of one of three helpers chosen by kind and forwards them with the Composer and changed
 * value passed in. The first constructor leaves kind to the caller. The second fixes kind to 2 and
 * stores the index in flagsA and the item list in third, matching the order case 2 reads them
 * back. A kind that does not suit the stored values fails with ClassCastException at invoke, not
 * at construction.
 */
package com.lansanex.xiaoguan.toc.toc;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;
import com.lansanex.xiaoguan.toc.toc.views.account.AIAgentEditActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.AIAgentEditViewModel;
import com.lansanex.xiaoguan.toc.toc.views.relationship.SearchOptionVKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambdas with several captured values, picked by kind.
public final class ComposeFieldsFunction2 implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Declared as Function, but case 1 casts it to Function0 and cases 0 and 2 to Function1, so
     * the stored lambda's arity must match the kind.
     */
    public final Function fourth;
    public final int flagsA;
    public final int flagsB;
    public final int kind;
    public ComposeFieldsFunction2(Object first, Object second, Function third, Function fourth, int flagsA, int flagsB, int kind) { this.kind = kind; this.first = first; this.second = second; this.third = third; this.fourth = fourth; this.flagsA = flagsA; this.flagsB = flagsB; }
    public ComposeFieldsFunction2(Modifier modifier, String label, int index, List items, Function1 selected, int flagsB) { this.kind = 2; this.first = modifier; this.second = label; this.flagsA = index; this.third = items; this.fourth = selected; this.flagsB = flagsB; }
    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Unboxing throws NullPointerException if p2 is null.
                int v = (Integer) p2;
                return MainTabActivityKt.invokeMainTabScaffold((Activity) first, (AppStateViewModel) second, (Function2) third, (Function1) fourth, flagsA, flagsB, composer, v);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int v = (Integer) p2;
                return AIAgentEditActKt.renderAIAgentEditTopAppBar((AIAgentEditViewModel) first, (String) second, (Function0) third, (Function0) fourth, flagsA, flagsB, composer, v);
            }
            default: {
                Composer composer = (Composer) p1;
                int v = (Integer) p2;
                Function1 fn = (Function1) fourth;
                return SearchOptionVKt.myDropdownMenuUpdate((Modifier) first, (String) second, flagsA, (List) third, fn, flagsB, composer, v);
            }
        }
    }
}
