/*
 * One-argument Kotlin function that passes a String to one user info setter on an
 * AppStateViewModel, chosen by kind: explain, phone, WeChat, industry note, subject name, or
 * nickname.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

import kotlin.jvm.functions.Function1;

public final class UserInfoStringLambda implements Function1 {

    public final AppStateViewModel model;

    public UserInfoStringLambda(AppStateViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object text) {
        switch (kind) {
            case 0: return UserInfoActivityKt$UserInfoContent$2$2.setExplain(model, (String) text);
            case 1: return UserInfoActivityKt$UserInfoContent$2$2.setPhone(model, (String) text);
            case 2: return UserInfoActivityKt$UserInfoContent$2$2.setWechat(model, (String) text);
            case 3: return UserInfoActivityKt$UserInfoContent$2$2.setIndustryNote(model, (String) text);
            case 4: return UserInfoActivityKt$UserInfoContent$2$2.setSubjectName(model, (String) text);
            // Kind 5, and every value outside 0 to 4, sets the nickname.
            default: return UserInfoActivityKt$UserInfoContent$2$2.setNickname(model, (String) text);
        }
    }
}
