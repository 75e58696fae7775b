/*
 * Adapts a Kotlin single-argument function to one of two TabAIIntroV handlers, chosen by the mode
 * fixed at construction, so one class can serve as either callback.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class AiIntroCallback implements Function1 {
    public final int mode;
    public final TabAIIntroV view;

    public AiIntroCallback(TabAIIntroV aIIntroV, int i) {
        this.mode = i;
        this.view = aIIntroV;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 casts the argument to an OkHttp Response; any other mode casts it to
        // AIIntroOption, so a mismatched argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                return TabAIIntroV$getAiStart$2.onStreamOpen(this.view, (Response) obj);
            default:
                return TabAIIntroV.onOptionTap(this.view, (AIIntroOption) obj);
        }
    }
}
