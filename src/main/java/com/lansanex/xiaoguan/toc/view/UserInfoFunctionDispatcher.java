/*
 * Passes a UserInfo to one of two static handlers, casting the stored target to the class that the
 * mode selects.
 */
package com.lansanex.xiaoguan.toc.view;

import com.lansanex.xiaoguan.toc.db.entity.UserInfo;

import kotlin.jvm.functions.Function1;

public final class UserInfoFunctionDispatcher implements Function1 {
    public final int    mode;
    public final Object target;

    public UserInfoFunctionDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object userInfo) {
        // Mode 0 treats the target as an AIModeVC, and every other mode treats it as a
        // CandidatesContainer. The argument is cast to UserInfo in both cases, and the handler's
        // result is returned.
        switch (mode) {
            default:
                return CandidatesContainer.onUserInfo((CandidatesContainer) target, (UserInfo) userInfo);
            case 0:
                return AIModeVC.onUserInfo((AIModeVC) target, (UserInfo) userInfo);
        }

    }
}
