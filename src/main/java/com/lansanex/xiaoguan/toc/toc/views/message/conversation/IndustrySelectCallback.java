/*
 * Stateless one-argument function that casts its argument to Industry and passes it to
 * onIndustrySelected. A non-Industry argument throws ClassCastException.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry;

import kotlin.jvm.functions.Function1;

public final class IndustrySelectCallback implements Function1 {
    @Override
    public final Object invoke(Object industry) {
        return PrivateChatActKt.onIndustrySelected((Industry) industry);
    }
}
