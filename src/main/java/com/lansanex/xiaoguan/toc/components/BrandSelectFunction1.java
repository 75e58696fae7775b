/*
 * Takes a selected Brand and forwards it to one of two onBrandSelected handlers, picked by
 * variant, returning that handler's result. The argument is cast to Brand, so any other type
 * throws ClassCastException.
 */
package com.lansanex.xiaoguan.toc.components;

import com.lansanex.xiaoguan.toc.net.retrofit.model.Brand;

import kotlin.jvm.functions.Function1;

public final class BrandSelectFunction1 implements Function1 {
    public final int variant;

    public BrandSelectFunction1(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 targets the Compose screen, any other value the View-based one
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SelectedBrandComposeKt$3.onBrandSelected((Brand) obj);
            default:
                return ComposableSingletons$SelectedBrandVKt$3.onBrandSelected((Brand) obj);
        }
    }
}
