/*
 * Zero-argument Kotlin function that carries one callback. Depending on kind, it hands that
 * callback to the confirm or dismiss button handler of either the common alert dialog (kinds 0 and
 * 1) or the custom alert dialog (any other kind).
 */
package com.lansanex.xiaoguan.toc.toc.views;

import kotlin.jvm.functions.Function0;

public final class CommonAlertSupplier implements Function0 {

    public final Function0 callback;

    public CommonAlertSupplier(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        // The callback is passed on unchanged; the only work done here is choosing which handler
        // receives it.
        switch (kind) {
            case 0: return CommonAlertDialogKt$CommonAlertDialog$1.invokeConfirmButton(callback);
            case 1: return CommonAlertDialogKt$CommonAlertDialog$2.invokeDismissButton(callback);
            case 2: return CommonAlertDialogKt$CustomAlertDialog$1.invokeConfirmButton(callback);
            default: return CommonAlertDialogKt$CustomAlertDialog$2.invokeDismissButton(callback);
        }
    }
}
