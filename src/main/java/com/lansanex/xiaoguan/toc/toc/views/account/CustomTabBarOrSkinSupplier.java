/*
 * Zero-argument Kotlin function that pairs an untyped source with an int. Kind 0 selects the tab
 * at index on a CustomTabBarActViewModel; any other kind passes a MutableState source and the
 * index to the skin depth alert's setStateValue.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class CustomTabBarOrSkinSupplier implements Function0 {

    public final Object source;

    public final int index;

    public CustomTabBarOrSkinSupplier(Object source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        // The source is cast only here, so its runtime type must match the kind chosen at
        // construction.
        switch (kind) {
            case 0: return CustomTabBarActKt$CustomTabBarContent$1$2.selectTab((CustomTabBarActViewModel) source, index);
            default: return SkinDepthAlertKt.setStateValue((MutableState) source, index);
        }
    }
}
