/*
 * Zero-argument Kotlin function that applies one move to a tab SectionItem in a
 * CustomTabBarActViewModel: up for kind 0, down for kind 1, or to section 1 for any other kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class CustomTabBarSupplier implements Function0 {

    public final CustomTabBarActViewModel model;

    public final SectionItem item;

    /**
     * This two-argument form fixes kind at 2, so invoke always moves the item to section 1.
     */
    public CustomTabBarSupplier(CustomTabBarActViewModel model, SectionItem item) {
        kind = 2;
        this.item = item;
        this.model = model;
    }

    public final int kind;

    /**
     * General form; kind must be 0 or 1 to get the up or down move, and anything else moves the
     * item to section 1.
     */
    public CustomTabBarSupplier(CustomTabBarActViewModel customTabBarActViewModel, SectionItem it, int kind) {
        this.kind = kind;
        this.model = customTabBarActViewModel;
        this.item = it;
    }

    // kotlin function invocation
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return CustomTabBarActKt.moveTabItemUp(model, item);
            case 1: return CustomTabBarActKt.moveTabItemDown(model, item);
            default: return CustomTabBarActKt.moveTabItemToSection1(model, item);
        }
    }
}
