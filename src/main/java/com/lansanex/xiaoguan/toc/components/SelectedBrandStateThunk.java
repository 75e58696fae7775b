/*
 * Delays a brand confirmation until it is invoked. At that point it passes the captured onSelect
 * callback and mutable state to one of two confirmSelectedBrand functions, picked by variant, and
 * returns that function's result.
 */
package com.lansanex.xiaoguan.toc.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectedBrandStateThunk implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final MutableState state;

    /**
     * The constructor order is callback, variant, state, which is not the order of the fields.
     */
    public SelectedBrandStateThunk(Function1 function1, int i, MutableState mutableState) {
        this.variant = i;
        this.onSelect = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // 0 targets the Compose screen, any other value the View-based one
        switch (this.variant) {
            case 0:
                return SelectedBrandComposeKt.confirmSelectedBrand(this.onSelect, this.state);
            default:
                return SelectedBrandVKt.confirmSelectedBrand(this.onSelect, this.state);
        }
    }
}
