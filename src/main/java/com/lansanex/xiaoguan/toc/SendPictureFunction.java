/*
 * Binds a service, a text and a SendPictureMode at construction. It later forwards them, with the
 * two strings passed to invoke, to YiboInputMethodServiceKt.invokeSendPictureReal.
 */
package com.lansanex.xiaoguan.toc;

import kotlin.jvm.functions.Function2;

public final class SendPictureFunction implements Function2 {
    public final String text;
    public final SendPictureMode mode;
    public final YiBoInputMethodService service;

    public SendPictureFunction(YiBoInputMethodService service, String text, SendPictureMode mode) {
        this.text = text;
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments must be String or null; any other type throws ClassCastException.
        String firstText = (String) first;
        String secondText = (String) second;
        return YiboInputMethodServiceKt.invokeSendPictureReal(this.text, this.mode, this.service, firstText, secondText);
    }
}
