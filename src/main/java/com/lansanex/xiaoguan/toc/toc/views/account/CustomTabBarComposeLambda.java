/*
 * Two-argument Kotlin function that, given a Composer and an int, forwards the stored
 * CustomTabBarActViewModel and index to one of three tab-bar content composables: the tab, input
 * or copy section.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CustomTabBarComposeLambda implements Function2 {

    public final CustomTabBarActViewModel model;

    public final int index;

    public CustomTabBarComposeLambda(CustomTabBarActViewModel model, int index, int kind) {
        this.kind = kind;
        this.model = model;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object changed) {
        Composer composer = (Composer) composerImpl;
        int intValue = (Integer) changed;
        // Kind 0 renders the tab section and kind 1 the input section; any other value, not only
        // 2, renders the copy section.
        switch (kind) {
            case 0: return CustomTabBarActKt.forwardContentTab(model, index, composer, intValue);
            case 1: return CustomTabBarActKt.forwardContentInput(model, index, composer, intValue);
            default: return CustomTabBarActKt.forwardContentCopy(model, index, composer, intValue);
        }
    }
}
