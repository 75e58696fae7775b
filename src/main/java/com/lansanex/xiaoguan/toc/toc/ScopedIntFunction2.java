package com.lansanex.xiaoguan.toc.toc;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Forwards an index and a coroutine scope to the tab click lambda body.
public final class ScopedIntFunction2 implements Function2 {
    /**
     * p1 must be an Integer and p2 a CoroutineScope, or the casts throw ClassCastException.
     */
    @Override public final Object invoke(Object p1, Object p2) { return ComposableSingletons$MainTabActivityKt$5.onTabClick((Integer) p1, (CoroutineScope) p2); }
}
