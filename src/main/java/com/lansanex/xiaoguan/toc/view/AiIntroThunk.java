/*
 * Wraps one of two TabAIIntroV actions as a no-argument Kotlin function; mode 0 selects the result
 * reset, any other value the long-press delete.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function0;

public final class AiIntroThunk implements Function0 {
    public final int mode;
    public final TabAIIntroV view;

    public AiIntroThunk(TabAIIntroV aIIntroV, int i) {
        this.mode = i;
        this.view = aIIntroV;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return TabAIIntroV$getAiStart$2.resetResult(this.view);
            default:
                return TabAIIntroV.deleteOnLongPress(this.view);
        }
    }
}
