/*
 * A no-argument function that forwards to ComposableSingletons$RegisterActivityKt$5.runAction and
 * returns its result.
 */
package com.lansanex.xiaoguan.toc.activity;

import kotlin.jvm.functions.Function0;

public final class SingletonContentProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$RegisterActivityKt$5.runAction();
    }
}
