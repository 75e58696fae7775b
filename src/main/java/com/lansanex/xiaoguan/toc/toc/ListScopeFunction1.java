/*
 * Invokes one of two helpers chosen by kind, supplying both captured objects and the single
 * argument, each cast to what that helper takes.
 */
package com.lansanex.xiaoguan.toc.toc;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// One-argument lambdas with two captured values, picked by kind.
public final class ListScopeFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public ListScopeFunction1(Object first, Object second, int kind) { this.kind = kind; this.first = first; this.second = second; }
    @Override public final Object invoke(Object p1) {
        switch (kind) {
            // Kind 0 expects first to be a Function2, second a CoroutineScope and p1 an Integer;
            // any other kind expects a List, a Context and a LazyListScope.
            case 0: return MainTabActivityKt$MainTabScaffold$1$2.dispatchTabClick((Function2) first, (CoroutineScope) second, (Integer) p1);
            default: return TabMessageKt.buildMessageItems((List) first, (Context) second, (LazyListScope) p1);
        }
    }
}
