/*
 * One-argument Kotlin function whose stored argument and call argument are read according to kind.
 * Kind 0 passes a RateLimiter and streamed String text to the search stream handler; any other
 * kind passes a Context and a UserInfo to the app state's user info refresh step.
 */
package com.lansanex.xiaoguan.toc.toc.state;

import android.content.Context;

import com.lansanex.xiaoguan.toc.db.entity.UserInfo;
import com.lansanex.xiaoguan.toc.utils.RateLimiter;

import kotlin.jvm.functions.Function1;

public final class RateLimitUserLambda implements Function1 {

    public final Object argument;

    public RateLimitUserLambda(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object userInfoOrData) {
        // The call argument is cast per branch, so a value of the wrong type throws a
        // ClassCastException here.
        switch (kind) {
            case 0: return TabChatViewModel$searchChatStream$2.onStreamText((RateLimiter) argument, (String) userInfoOrData);
            default: return AppState.Companion.refreshUserInfoStep((Context) argument, (UserInfo) userInfoOrData);
        }
    }
}
