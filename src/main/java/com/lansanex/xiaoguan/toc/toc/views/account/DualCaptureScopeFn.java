/*
 * Supplies item-building lambdas for two lazy lists and one lazy grid. It captures two values at
 * construction. When the lazy layout invokes it with its scope, it passes both captures and that
 * scope to the builder that kind selects.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda with two captured values; kind selects the list content.
public final class DualCaptureScopeFn implements Function1<Object, Object> {

    public final int kind;
    public final Object first;
    public final Object second;

    public DualCaptureScopeFn(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 expect a view model first, a Context second and a LazyListScope
                // argument. Any other kind expects a List, a Function1 and a LazyGridScope, and a
                // mismatch throws ClassCastException.
                return AIAgentActKt$AIAgentContent$1$2.populateAgentList((AIAgentModel) this.first, (Context) this.second, (LazyListScope) scope);
            case 1:
                return ArticleListActKt$ArticleListContent$1$2.buildArticleLazyList((ArticleListActViewModel) this.first, (Context) this.second, (LazyListScope) scope);
            default:
                return SkinActKt.populateSkinGrid((List) this.first, (Function1) this.second, (LazyGridScope) scope);
        }
    }

}
