/*
 * Produces a value from one of three view classes. The target is held as a plain Object and is
 * cast to the class that the mode names.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function0;

public final class FloatingSupplierDispatcher implements Function0 {
    public final Object target;
    public final int    mode;

    public FloatingSupplierDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Mode 1 expects a SkbContainer, mode 0 a FloatingBtnsVC, and any other mode a TabChatV. A
        // target of a different type makes the cast throw ClassCastException.
        switch (mode) {
            default:
                return TabChatV.invokeAction((TabChatV) target);
            case 1:
                return SkbContainer.invokeAction((SkbContainer) target);
            case 0:
                return FloatingBtnsVC.invokeAction((FloatingBtnsVC) target);
        }

    }
}
