/*
 * Receives an IntSize and passes it, with the captured MutableState, to one of two TabMessageKt
 * helpers: recordRowWidth for kind 0, recordRowHeight for any other kind.
 */
package com.lansanex.xiaoguan.toc.toc;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

// Size-change callbacks storing into a state, picked by kind.
public final class StateSwitchFunction1 implements Function1 {
    public final int kind;
    public final MutableState state;
    public StateSwitchFunction1(MutableState state, int kind) { this.kind = kind; this.state = state; }
    @Override public final Object invoke(Object p1) {
        switch (kind) {
            // A p1 that is not an IntSize fails this cast with ClassCastException.
            case 0: return TabMessageKt.recordRowWidth(state, (IntSize) p1);
            default: return TabMessageKt.recordRowHeight(state, (IntSize) p1);
        }
    }
}
