/*
 * Forwards a no-argument cancel to one of two onCancel handlers, picked by variant, and returns
 * whatever that handler returns.
 */
package com.lansanex.xiaoguan.toc.components;

import kotlin.jvm.functions.Function0;

public final class BrandSelectThunk implements Function0 {
    public final int variant;

    public BrandSelectThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // 0 targets the Compose screen, any other value the View-based one
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SelectedBrandComposeKt$3.onCancel();
            default:
                return ComposableSingletons$SelectedBrandVKt$3.onCancel();
        }
    }
}
