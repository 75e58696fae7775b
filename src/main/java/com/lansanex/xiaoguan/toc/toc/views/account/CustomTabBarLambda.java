/*
 * Wraps one of two CustomTabBarAct$onCreate$1$1$1$1 actions, each called with the captured
 * CustomTabBarAct, as a Function0 chosen by a fixed int.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class CustomTabBarLambda
implements Function0 {
    public final int type;
    public final CustomTabBarAct activity;

    public CustomTabBarLambda(CustomTabBarAct customTabBarAct, int n) {
        this.type = n;
        this.activity = customTabBarAct;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return CustomTabBarAct$onCreate$1$1$1$1.runCallback(this.activity);
            }
        }
        // Reached for every type except 0, which instead runs runCallback.
        return CustomTabBarAct$onCreate$1$1$1$1.runAction(this.activity);
    }
}
