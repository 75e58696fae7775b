/*
 * Zero-argument Kotlin function holding a VIPActVM and a Context. When invoked, it passes them to
 * one of four VIP screen click handlers selected by kind: load grade update, create VIP, bind
 * invite code, or confirm grade update.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class VipSupplier implements Function0 {

    public final VIPActVM viewModel;

    public final Context context;

    public VipSupplier(VIPActVM viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        // Any kind other than 0 to 2 confirms the grade update, so an unrecognised kind still
        // triggers that action.
        switch (kind) {
            case 0: return VIPActivityKt$VIPVContent$1$2.onLoadUpdateGradeClick(viewModel, context);
            case 1: return VIPActivityKt$VIPVContent$1$2.onCreateVipClick(viewModel, context);
            case 2: return VIPActivityKt$VIPVContent$1$2.onBindInviteCodeClick(viewModel, context);
            default: return VIPActivityKt$VIPVContent$1$2.onConfirmUpdateGradeClick(viewModel, context);
        }
    }
}
