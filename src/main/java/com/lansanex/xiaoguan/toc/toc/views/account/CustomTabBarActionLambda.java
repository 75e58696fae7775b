/*
 * Wraps one of four CustomTabBarActKt copy-item actions as a Function0, binding a view model and a
 * SectionItemForCopy. The selector picks copyItemAction, copyItemCallback, copyItemHandler or
 * copyItemListener, and each receives the same two captured values in the same order.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class CustomTabBarActionLambda
implements Function0 {
    /**
     * 0, 1 and 2 choose explicit actions; any other number runs copyItemListener.
     */
    public final int type;
    public final CustomTabBarActViewModel viewModel;
    public final SectionItemForCopy copyItem;

    /**
     * Both constructors fill the same fields, so swapping argument order only changes the call
     * site, not what invoke does.
     */
    public CustomTabBarActionLambda(CustomTabBarActViewModel viewModel, SectionItemForCopy copyItem, int n) {
        this.type = n;
        this.viewModel = viewModel;
        this.copyItem = copyItem;
    }

    /**
     * Same effect as the other constructor, with the item passed first; the selector is still the
     * last argument.
     */
    public CustomTabBarActionLambda(SectionItemForCopy copyItem, CustomTabBarActViewModel viewModel, int n) {
        this.type = n;
        this.copyItem = copyItem;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return CustomTabBarActKt.copyItemAction(this.viewModel, this.copyItem);
            }
            case 1: {
                return CustomTabBarActKt.copyItemCallback(this.viewModel, this.copyItem);
            }
            case 2: {
                return CustomTabBarActKt.copyItemHandler(this.viewModel, this.copyItem);
            }
        }
        // Fallback for every type other than 0, 1 or 2.
        return CustomTabBarActKt.copyItemListener(this.viewModel, this.copyItem);
    }
}
