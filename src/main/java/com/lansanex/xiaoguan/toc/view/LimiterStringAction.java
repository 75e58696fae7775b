/*
 * Feeds a streamed String chunk to one of two consumers sharing the RateLimiter given at
 * construction: mode 0 goes to the AI intro stream-data handler, any other mode to the chat
 * stream's item handler.
 */
package com.lansanex.xiaoguan.toc.view;

import com.lansanex.xiaoguan.toc.utils.RateLimiter;

import kotlin.jvm.functions.Function1;

public final class LimiterStringAction implements Function1 {
    public final RateLimiter limiter;
    public final int mode;

    public LimiterStringAction(RateLimiter rateLimiter, int i) {
        this.mode = i;
        this.limiter = rateLimiter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return TabAIIntroV$getAiStart$2.onStreamData(this.limiter, (String) obj);
            default:
                return TabChatV$searchChatOrExpandStream$2.addRateLimitedItem(this.limiter, (String) obj);
        }
    }
}
