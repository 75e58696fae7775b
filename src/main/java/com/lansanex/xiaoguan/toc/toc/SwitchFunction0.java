/*
 * Captures only a kind and, on invoke, calls one of four static helpers with no arguments,
 * returning its result.
 */
package com.lansanex.xiaoguan.toc.toc;

import kotlin.jvm.functions.Function0;

// Shares one class among several no-argument lambdas, picked by kind.
public final class SwitchFunction0 implements Function0 {
    public final int kind;
    public SwitchFunction0(int kind) { this.kind = kind; }
    @Override public final Object invoke() {
        switch (kind) {
            case 0: return ComposableSingletons$MyTopAppBarKt$2.onSkip();
            case 1: return MainTabActivityKt.dismissExchangeWechatAlert();
            case 2: return TabMessageKt.noOpUnit();
            // Kinds 3 and up, and negative kinds, all reach noOpAction.
            default: return TabMessageKt.noOpAction();
        }
    }
}
