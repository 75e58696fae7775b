/*
 * Adapts a stored receiver and integer argument to the Compose two-argument callback shape
 * (composer, changed flags), sending each call to one of five restart-group functions picked by a
 * fixed selector. The creator builds one instance per use, with a receiver whose type matches its
 * selector; invoke then unboxes the change flags and forwards all four values.
 */
package com.lansanex.xiaoguan.toc;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.activity.RegisterActivityKt;
import com.lansanex.xiaoguan.toc.toc.components.TextDialogKt;
import com.lansanex.xiaoguan.toc.toc.demo.RefreshDemoActivity;
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    /**
     * Values 0 to 3 pick the keyboard, register, text dialog and refresh demo groups; every other
     * value, negatives included, falls to restartTabChatGroup.
     */
    public final int selector;
    public final Object receiver;
    /**
     * Passed through unchanged as the second parameter of every target; its meaning is left to
     * each restart function.
     */
    public final int argument;

    public ComposableDispatcher(Object obj, int argument, int selector) {
        this.selector = selector;
        this.receiver = obj;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument must be a non-null Integer; anything else fails here, before any
        // dispatch.
        int changed = (Integer) changedArg;
        switch (this.selector) {
            case 0:
                return KeyboardViewModelKt.restartKeyboardGroup((KeyboardViewModel) this.receiver, this.argument, composer, changed);
            case 1:
                return RegisterActivityKt.restartRegisterGroup((Function0) this.receiver, this.argument, composer, changed);
            case 2:
                return TextDialogKt.restartTextDialogGroup((String) this.receiver, this.argument, composer, changed);
            case 3:
                return RefreshDemoActivity.restartRefreshDemoGroup((RefreshDemoActivity) this.receiver, this.argument, composer, changed);
            default:
                return TabChatKt.restartTabChatGroup((TabChatViewModel) this.receiver, this.argument, composer, changed);
        }
    }
}
