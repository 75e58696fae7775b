/*
 * Binds one MutableState to a one-argument function. Kind decides whether the argument is a String
 * for onTextChanged or an IntSize for storeWidth or storeAlternateWidth.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class PrivateChatSizeCallback implements Function1 {
    public final MutableState state;
    /**
     * 0 expects a String. 1 and every other value expect an IntSize, which goes to storeWidth for
     * 1 and to storeAlternateWidth otherwise.
     */
    public final int kind;

    public PrivateChatSizeCallback(MutableState parcelableSnapshotMutableState, int i) {
        this.kind = i;
        this.state = parcelableSnapshotMutableState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return PrivateChatActKt$PrivateChatContent$2.onTextChanged(this.state, (String) value);
            case 1:
                return PrivateChatRowKt.storeWidth(this.state, (IntSize) value);
            default:
                return PrivateChatRowKt.storeAlternateWidth(this.state, (IntSize) value);
        }
    }
}
