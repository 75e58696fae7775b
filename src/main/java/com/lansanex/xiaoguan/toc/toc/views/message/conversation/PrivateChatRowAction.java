/*
 * Wraps a single Function0 callback. On invoke it passes the callback to one of eleven static
 * helpers spread over the conversation screen and message-row code, picked by kind, and returns
 * the helper's result. Every branch receives the same callback, so only kind decides which helper
 * runs.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation;

import kotlin.jvm.functions.Function0;

public final class PrivateChatRowAction implements Function0 {
    public final Function0 callback;
    /**
     * 0 to 9 each map to a named helper. 10 and any other value, including negatives, fall to
     * invokeImageAction.
     */
    public final int kind;

    public PrivateChatRowAction(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivateChatActKt$PrivateChatContent$1$3.invokeCallback(callback);
            case 1:
                return PrivateChatRowKt$PrivateChatRow$1$2$4.invokeCallback(callback);
            case 2:
                return PrivateChatRowKt$PrivateChatRow$2$2$3.invokeMenuAction(callback);
            case 3:
                return PrivateChatRowKt$PrivateChatRow$4$3$3.invokeMenuAction(callback);
            case 4:
                return PrivateChatRowKt$PrivateChatRow$6$3$3.invokeMenuAction(callback);
            case 5:
                // Kinds 5 and 6 both call a runDeleteClick, but in different row helper classes.
                return PrivateChatRowKt$PrivateChatRow$7$2$2.runDeleteClick(callback);
            case 6:
                return PrivateChatRowKt$PrivateChatRow$8$3$2.runDeleteClick(callback);
            case 7:
                return PrivateChatRowKt.invokeTextAction(callback);
            case 8:
                return PrivateChatRowKt.invokeWechatAction(callback);
            case 9:
                return PrivateChatRowKt.invokePhoneAction(callback);
            default:
                return PrivateChatRowKt.invokeImageAction(callback);
        }
    }
}
