/*
 * Dispatches a single-argument Kotlin call to TabChatV: index 0 treats the argument as an OkHttp
 * Response for the stream-open step, any other index as a String message to commit.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class ChatResponseAction implements Function1 {
    public final int index;
    public final TabChatV owner;

    public ChatResponseAction(TabChatV tabChatV, int i) {
        this.index = i;
        this.owner = tabChatV;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return TabChatV$searchChatOrExpandStream$2.onStreamOpen(this.owner, (Response) obj);
            default:
                return TabChatV.onCommitMessage(this.owner, (String) obj);
        }
    }
}
