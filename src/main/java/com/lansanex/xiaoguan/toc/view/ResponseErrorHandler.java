/*
 * Bridges a two-argument Kotlin failure callback, taking a Throwable and an OkHttp Response, to
 * the failure handler of either the AI intro stream or the chat stream. The constructor used fixes
 * the mode, so the owner kept in the untyped owner field always matches the cast made in invoke.
 */
package com.lansanex.xiaoguan.toc.view;

import com.lansanex.xiaoguan.toc.utils.RateLimiter;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Response;

public final class ResponseErrorHandler implements Function2 {
    public final RateLimiter limiter;
    public final int mode;
    public final Object owner;
    public final CoroutineScope scope;

    /**
     * The two constructors differ only in parameter order, which lets Java pick the overload and
     * with it the mode: 0 for TabAIIntroV, 1 for TabChatV.
     */
    public ResponseErrorHandler(RateLimiter rateLimiter, TabAIIntroV tabAIIntroV, CoroutineScope coroutineScope) {
        this.mode = 0;
        this.limiter = rateLimiter;
        this.owner = tabAIIntroV;
        this.scope = coroutineScope;
    }

    public ResponseErrorHandler(RateLimiter rateLimiter, CoroutineScope coroutineScope, TabChatV tabChatV) {
        this.mode = 1;
        this.limiter = rateLimiter;
        this.scope = coroutineScope;
        this.owner = tabChatV;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // Both arguments are cast before the switch, so a wrong argument type throws before any
        // handler runs; null passes through the casts unchanged.
        Throwable th = (Throwable) obj;
        Response response = (Response) obj2;
        switch (i) {
            case 0:
                TabAIIntroV tabAIIntroV = (TabAIIntroV) this.owner;
                CoroutineScope coroutineScope = this.scope;
                return TabAIIntroV$getAiStart$2.onStreamFailure(this.limiter, tabAIIntroV, coroutineScope, th, response);
            default:
                CoroutineScope coroutineScope2 = this.scope;
                TabChatV tabChatV = (TabChatV) this.owner;
                // The chat handler takes the scope before the owner, the reverse of the AI intro
                // handler's order.
                return TabChatV$searchChatOrExpandStream$2.onStreamFailure(this.limiter, coroutineScope2, tabChatV, th, response);
        }
    }
}
