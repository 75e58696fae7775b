/*
 * Exposes six HandWritingVC actions as no-argument suppliers. invoke() runs the action that the
 * fixed mode selects on the owner and returns its result.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function0;

public final class HandWritingSupplierDispatcher implements Function0 {
    public final HandWritingVC owner;
    public final int           mode;

    public HandWritingSupplierDispatcher(HandWritingVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 4 call invokeAction0 to invokeAction4. Anything else, for instance 5 or -1,
        // calls invokeAction5.
        switch (mode) {
            default:
                return HandWritingVC.invokeAction5(owner);
            case 0:
                return HandWritingVC.invokeAction0(owner);
            case 1:
                return HandWritingVC.invokeAction1(owner);
            case 2:
                return HandWritingVC.invokeAction2(owner);
            case 3:
                return HandWritingVC.invokeAction3(owner);
            case 4:
                return HandWritingVC.invokeAction4(owner);
        }

    }
}
