/*
 * Zero-argument Kotlin function bound to an AppStateViewModel. Depending on kind, it calls one of
 * four WeChat helpers of the user info screen: two copy-with variants for the open and
 * need-request flags, and two setters for the same flags.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

import kotlin.jvm.functions.Function0;

public final class UserInfoSupplier implements Function0 {

    public final AppStateViewModel model;

    public UserInfoSupplier(AppStateViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 use the copy-with helpers and kind 2 the open setter; any value outside 0
        // to 2 reaches setWechatNeedRequest.
        switch (kind) {
            case 0: return UserInfoActivityKt$UserInfoContent$2$2.copyWithWechatOpen(model);
            case 1: return UserInfoActivityKt$UserInfoContent$2$2.copyWithWechatNeedRequest(model);
            case 2: return UserInfoActivityKt$UserInfoContent$2$2.setWechatOpen(model);
            default: return UserInfoActivityKt$UserInfoContent$2$2.setWechatNeedRequest(model);
        }
    }
}
