/*
 * A text callback that passes its String argument to ignoreText and returns that call's result.
 */
package com.lansanex.xiaoguan.toc.activity;

import kotlin.jvm.functions.Function1;

public final class TextCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return RegisterActivityKt$RegisterContent$1$2.ignoreText((String) obj);
    }
}
