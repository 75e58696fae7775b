/*
 * Stateless one-argument callback: selector 0 hands a Throwable to
 * YiboInputMethodServiceKt.handleError, and any other value hands a String to handleText,
 * returning that method's result.
 */
package com.lansanex.xiaoguan.toc;

import kotlin.jvm.functions.Function1;

public final class ValueFunction implements Function1 {
    public final int selector;

    public ValueFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return YiboInputMethodServiceKt.handleError((Throwable) argument);
            default:
                return YiboInputMethodServiceKt.handleText((String) argument);
        }
    }
}
