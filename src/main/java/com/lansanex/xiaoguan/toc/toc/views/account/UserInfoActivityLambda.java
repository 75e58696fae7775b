/*
 * Wraps one of three UserInfoActivity$onCreate$1$1$1$1 actions, each given the captured
 * UserInfoActivity, as a Function0 picked by a fixed int.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class UserInfoActivityLambda
implements Function0 {
    public final int type;
    /**
     * Activity passed to whichever action type selects.
     */
    public final UserInfoActivity activity;

    public UserInfoActivityLambda(UserInfoActivity userInfoActivity, int n) {
        this.type = n;
        this.activity = userInfoActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return UserInfoActivity$onCreate$1$1$1$1.runAction(this.activity);
            }
            case 1: {
                return UserInfoActivity$onCreate$1$1$1$1.runCallback(this.activity);
            }
        }
        // Runs for any type other than 0 or 1.
        return UserInfoActivity$onCreate$1$1$1$1.runHandler(this.activity);
    }
}
