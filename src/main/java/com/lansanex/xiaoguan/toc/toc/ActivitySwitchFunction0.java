/*
 * Forwards a no-argument call to one of five helpers, each given the captured activity, with kind
 * selecting which one runs and its result returned unchanged.
 */
package com.lansanex.xiaoguan.toc.toc;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

// No-argument lambdas capturing an activity, picked by kind.
public final class ActivitySwitchFunction0 implements Function0 {
    public final int kind;
    public final Activity activity;
    public ActivitySwitchFunction0(Activity activity, int kind) { this.kind = kind; this.activity = activity; }
    /**
     * Kinds 0 through 3 map to fixed helpers; every other value, such as 4 or -1, falls to the
     * default branch.
     */
    @Override public final Object invoke() {
        switch (kind) {
            case 0: return MainTabActivityKt$MainTabScaffold$1$1$1.openNoticePage(activity);
            case 1: return MainTabActivityKt$MainTabScaffold$1$1$2.openReportDialog(activity);
            case 2: return MainTabActivityKt$MainTabScaffold$1$1$3.openChatVipIfLoggedIn(activity);
            case 3: return MainTabActivityKt$MainTabScaffold$1$1$4.openUserInfoIfLoggedIn(activity);
            default: return MainTabActivityKt.afterRefreshUserInfo(activity);
        }
    }
}
