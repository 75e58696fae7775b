/*
 * Holds only a kind and casts the single argument to the type expected by one of four static
 * helpers, then returns that helper's result.
 */
package com.lansanex.xiaoguan.toc.toc;

import com.lansanex.xiaoguan.toc.db.entity.IMMessage;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry;

import kotlin.jvm.functions.Function1;

// Shares one class among several one-argument lambdas, picked by kind.
public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public SwitchFunction1(int kind) { this.kind = kind; }
    @Override public final Object invoke(Object p1) {
        switch (kind) {
            case 0: return ComposableSingletons$MainTabActivityKt$5.onToggle((Boolean) p1);
            case 1: return ComposableSingletons$MainTabActivityKt$6.onTabSelected((Integer) p1);
            case 2: return MainTabActivityKt.onIndustrySelected((Industry) p1);
            // Any kind other than 0, 1 or 2 treats p1 as an IMMessage, so a mismatched argument
            // throws ClassCastException.
            default: return TabMessageKt.messageKey((IMMessage) p1);
        }
    }
}
