/*
 * Wraps four HandWritingVC result handlers as one-argument functions. Each one casts the incoming
 * value to the type its handler takes and returns that handler's result.
 */
package com.lansanex.xiaoguan.toc.view;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HandWritingFunctionDispatcher implements Function1 {
    public final HandWritingVC owner;
    public final int           mode;

    public HandWritingFunctionDispatcher(HandWritingVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 expects a Boolean, mode 1 a Void (whose only possible value is null), mode 2 a
        // String, and any other mode a List. The value must match the mode, or the cast throws
        // ClassCastException.
        switch (mode) {
            default:
                return HandWritingVC.onListResult(owner, (List) value);
            case 0:
                return HandWritingVC.onBooleanResult(owner, (Boolean) value);
            case 1:
                return HandWritingVC.onVoidResult(owner, (Void) value);
            case 2:
                return HandWritingVC.onStringResult(owner, (String) value);
        }

    }
}
