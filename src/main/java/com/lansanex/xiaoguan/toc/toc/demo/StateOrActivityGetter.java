/*
 * Zero-argument Kotlin function that, depending on kind, either reads the load-more value from a
 * Compose State or asks a RefreshDemoActivity to show loading and load more.
 */
package com.lansanex.xiaoguan.toc.toc.demo;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateOrActivityGetter implements Function0 {

    public final Object source;

    public StateOrActivityGetter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return RefreshDemoActivityKt$LoadMoreListHandler$1$1.getLoadMore((State) source);
            // Every kind other than 0 casts source to the activity, so source must match the kind
            // chosen at construction.
            default: return RefreshDemoActivity.showLoadingAndLoadMore((RefreshDemoActivity) source);
        }
    }
}
