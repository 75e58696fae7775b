/*
 * Turns a two-argument call into a call to one of two brand-selection update functions, picked by
 * variant. The captured value, onSelect, onDismiss and flags go along with the Composer and int
 * supplied at call time. The second argument must be an Integer, since it is unboxed.
 */
package com.lansanex.xiaoguan.toc.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectedBrandComposable implements Function2 {
    public final int variant;
    public final int value;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * The constructor's argument order differs from the field order: the first int is value, the
     * second is flags and the last is variant.
     */
    public SelectedBrandComposable(int i, Function1 function1, Function0 function0, int i2, int i3) {
        this.variant = i3;
        this.value = i;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 targets the Compose screen, any other value the View-based one
        switch (this.variant) {
            case 0:
                return SelectedBrandComposeKt.updateSelectedBrandCompose(this.value, this.onSelect, this.onDismiss, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SelectedBrandVKt.updateSelectedBrandV(this.value, this.onSelect, this.onDismiss, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
