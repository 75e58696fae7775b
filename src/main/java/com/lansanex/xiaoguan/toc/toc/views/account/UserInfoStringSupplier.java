/*
 * Zero-argument Kotlin function that captures an AppStateViewModel and a fixed String, then hands
 * both to one of six copy-with helpers of the user info screen, chosen by kind. The same kind
 * number does not name the same field as in UserInfoStringLambda: for example, kind 0 is the
 * industry note here but explain there.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

import kotlin.jvm.functions.Function0;

public final class UserInfoStringSupplier implements Function0 {

    public final AppStateViewModel model;

    public final String text;

    /**
     * The text is fixed at construction, so every call on an instance passes the same value.
     */
    public UserInfoStringSupplier(AppStateViewModel model, String text, int kind) {
        this.kind = kind;
        this.model = model;
        this.text = text;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return UserInfoActivityKt$UserInfoContent$2$2.copyWithIndustryNote(model, text);
            case 1: return UserInfoActivityKt$UserInfoContent$2$2.copyWithSubjectName(model, text);
            case 2: return UserInfoActivityKt$UserInfoContent$2$2.copyWithWechat(model, text);
            case 3: return UserInfoActivityKt$UserInfoContent$2$2.copyWithPhone(model, text);
            case 4: return UserInfoActivityKt$UserInfoContent$2$2.copyWithExplain(model, text);
            default: return UserInfoActivityKt$UserInfoContent$2$2.copyWithNickname(model, text);
        }
    }
}
