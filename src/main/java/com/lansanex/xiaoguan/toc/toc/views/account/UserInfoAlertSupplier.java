/*
 * Zero-argument Kotlin function that carries a callback and a MutableState for the user info
 * screen. Kind 0 passes both to the storage-permission check; any other kind passes them to the
 * permission alert's confirm handler.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class UserInfoAlertSupplier implements Function0 {

    public final Function0 callback;

    public final MutableState state;

    public UserInfoAlertSupplier(Function0 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        // Both branches receive the same two values in the same order.
        switch (kind) {
            case 0: return UserInfoActivityKt$UserInfoContent$2$2.checkStoragePermissionThen(callback, state);
            default: return UserInfoActivityKt.confirmPermissionAlert(callback, state);
        }
    }
}
