/*
 * Turns one of two response handlers into a Function1. Each handler receives the captured Context,
 * retrofit Response and Function0 plus the single invoke argument. The selector decides whether
 * that argument is treated as a UserInfo or as a String message.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import com.lansanex.xiaoguan.toc.db.entity.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class ResponseCallbackLambda
implements Function1 {
    /**
     * 0 selects onUserInfo, and any other value selects onMessage.
     */
    public final int type;
    /**
     * The Response is captured once at construction and shared by both handlers; invoke never
     * replaces it.
     */
    public final Response response;
    public final Function0 callback;
    public final Context context;

    public ResponseCallbackLambda(Context context, Response response, Function0 function0, int n) {
        this.type = n;
        this.context = context;
        this.response = response;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0: {
                return TocLoginActivityKt$TocRegisterContent$3$2$1$1$4$1$1$onResponse$1.onUserInfo(this.context, this.response, this.callback, (UserInfo)object);
            }
        }
        // Fallback for every type except 0, passing the argument as a String message.
        return TocLoginActivityKt$TocRegisterContent$3$2$1$1$4$1$1$onResponse$1.onMessage(this.context, this.response, this.callback, (String)object);
    }
}
