/*
 * Stateless one-argument Kotlin function that routes its input by kind. Kind 0 treats the input as
 * an OkHttp Response for the opened search stream; any other kind treats it as a String for the
 * app state's session change handler.
 */
package com.lansanex.xiaoguan.toc.toc.state;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class SearchResponseOrNameLambda implements Function1 {

    public SearchResponseOrNameLambda(int kind) {
        this.kind = kind;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object responseOrName) {
        switch (kind) {
            case 0: return TabChatViewModel$searchChatStream$2.onStreamOpened((Response) responseOrName);
            default: return AppState.Companion.onSessionChanged((String) responseOrName);
        }
    }
}
