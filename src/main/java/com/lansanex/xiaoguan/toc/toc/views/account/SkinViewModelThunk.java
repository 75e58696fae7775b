/*
 * Binds a skin view model so refresh and load-more actions can call it without arguments. Kinds 0
 * and 1 refresh or extend the 9 list, 2 refreshes the 26 list, and any other value extends the 26
 * list.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback bound to the skin view model; kind selects the action.
public final class SkinViewModelThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SkinActViewModel model;

    public SkinViewModelThunk(SkinActViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return SkinActKt$SkinContent$1$2.refreshSkins9(model);
            case 1: return SkinActKt$SkinContent$1$2.loadMoreSkins9(model);
            case 2: return SkinActKt$SkinContent$1$2.refreshSkins26(model);
            default: return SkinActKt$SkinContent$1$2.loadMoreSkins26(model);
        }
    }
}
