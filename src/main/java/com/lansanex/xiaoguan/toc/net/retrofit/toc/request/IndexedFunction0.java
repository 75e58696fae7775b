/*
 * Pairs a Function0 with an index and, when invoked, passes that function to one of five static
 * helpers chosen by the index, returning that helper's result.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.request;

import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;

import kotlin.jvm.functions.Function0;

public final class IndexedFunction0 implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final Function0 function;

    public IndexedFunction0(Function0 function0, int i) {
        this.index = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WXLoginRequest$requestAccessToken$1.run$lambda$1$lambda$0(this.function);
            case 1:
                return TabChatKt.chatKeyboard$lambda4$lambda3(this.function);
            case 2:
                return TabChatKt.chatKeyboard$lambda14$lambda13(this.function);
            case 3:
                return TabChatKt.chatKeyboard$lambda7$lambda6(this.function);
            // Index 4 and every other value outside 0 to 3, negatives included, reach this helper.
            default:
                return TabChatKt.chatKeyboard$lambda10$lambda9(this.function);
        }
    }
}
