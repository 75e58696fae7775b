/*
 * Zero-argument Kotlin function that binds a CustomTabBarActViewModel to one SectionItemForInput.
 * Each invoke performs one move of that input, chosen by kind: to section 2, up, down, or to
 * section 1.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class CustomTabBarInputSupplier implements Function0 {

    public final CustomTabBarActViewModel model;

    public final SectionItemForInput input;

    /**
     * Both constructors set the same fields and differ only in parameter order, so callers may
     * pass the model or the input first.
     */
    public CustomTabBarInputSupplier(CustomTabBarActViewModel model, SectionItemForInput input, int kind) {
        this.kind = kind;
        this.model = model;
        this.input = input;
    }

    public final int kind;

    public CustomTabBarInputSupplier(SectionItemForInput sectionItemForInput, CustomTabBarActViewModel customTabBarActViewModel, int i) {
        this.kind = i;
        this.input = sectionItemForInput;
        this.model = customTabBarActViewModel;
    }

    // kotlin function invocation
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return CustomTabBarActKt.moveInputToSection2(model, input);
            case 1: return CustomTabBarActKt.moveInputUp(model, input);
            case 2: return CustomTabBarActKt.moveInputDown(model, input);
            // Any kind outside 0 to 2 moves the input to section 1, the counterpart of kind 0.
            default: return CustomTabBarActKt.moveInputToSection1(model, input);
        }
    }
}
