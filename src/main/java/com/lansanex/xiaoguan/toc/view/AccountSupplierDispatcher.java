/*
 * Supplies a value on demand for AccountVC. invoke() calls one of nine static AccountVC methods,
 * chosen by the fixed mode, and returns that method's result to the Function0 caller without
 * change.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function0;

public final class AccountSupplierDispatcher implements Function0 {
    public final AccountVC owner;
    public final int       mode;

    public AccountSupplierDispatcher(AccountVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 7 pick invokeAction0 to invokeAction7. Any other mode, such as 8 or -1,
        // returns invokeAction8's result.
        switch (mode) {
            default:
                return AccountVC.invokeAction8(owner);
            case 0:
                return AccountVC.invokeAction0(owner);
            case 1:
                return AccountVC.invokeAction1(owner);
            case 2:
                return AccountVC.invokeAction2(owner);
            case 3:
                return AccountVC.invokeAction3(owner);
            case 4:
                return AccountVC.invokeAction4(owner);
            case 5:
                return AccountVC.invokeAction5(owner);
            case 6:
                return AccountVC.invokeAction6(owner);
            case 7:
                return AccountVC.invokeAction7(owner);
        }

    }
}
