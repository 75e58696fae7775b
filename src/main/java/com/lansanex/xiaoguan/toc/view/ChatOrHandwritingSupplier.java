/*
 * Supplies one of two argument-free results as a Kotlin Function0 with no owner: mode 0 calls the
 * chat stream helper, every other mode the handwriting helper.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function0;

public final class ChatOrHandwritingSupplier implements Function0 {
    public final int mode;

    public ChatOrHandwritingSupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return TabChatV$searchChatOrExpandStream$2.returnUnit();
            default:
                return HandWritingVC.noOp();
        }
    }
}
