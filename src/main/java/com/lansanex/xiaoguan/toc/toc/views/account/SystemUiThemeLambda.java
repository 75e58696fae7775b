/*
 * Wraps one of three per-screen system bar updates as a Function0. Each receives the captured
 * accompanist SystemUiController, and the screen is chosen by a fixed int.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.google.accompanist.systemuicontroller.SystemUiController;

import kotlin.jvm.functions.Function0;

public final class SystemUiThemeLambda
implements Function0 {
    public final int type;
    /**
     * Controller handed to the selected update on every call.
     */
    public final SystemUiController controller;

    public SystemUiThemeLambda(SystemUiController systemUiController, int n) {
        this.type = n;
        this.controller = systemUiController;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return ChatVIPAct$onCreate$1$1.updateSystemBars(this.controller);
            }
            case 1: {
                return IncomeActivity$onCreate$1$1.updateSystemBars(this.controller);
            }
        }
        // Covers every type except 0 and 1.
        return VIPActivity$onCreate$1$1.updateSystemBars(this.controller);
    }
}
