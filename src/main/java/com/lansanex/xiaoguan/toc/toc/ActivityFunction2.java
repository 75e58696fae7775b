/*
 * Routes a two-argument call to one of two helpers picked by kind, casting both arguments to the
 * types that helper expects alongside the captured activity.
 */
package com.lansanex.xiaoguan.toc.toc;

import android.app.Activity;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Two-argument lambdas capturing an activity, picked by kind.
public final class ActivityFunction2 implements Function2 {
    public final int kind;
    public final Activity activity;
    public ActivityFunction2(Activity activity, int kind) { this.kind = kind; this.activity = activity; }
    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            // Kind 0 needs the activity to be a MainTabActivity, otherwise this cast throws
            // ClassCastException.
            case 0: return MainTabActivity$onCreate$1$1$1.launchTabChange((MainTabActivity) activity, (Integer) p1, (CoroutineScope) p2);
            default: return MainTabActivityKt.openPrivateChat(activity, (User) p1, (String) p2);
        }
    }
}
