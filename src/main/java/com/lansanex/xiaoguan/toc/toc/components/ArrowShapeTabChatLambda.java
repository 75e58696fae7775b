/*
 * Wraps a Context and an index as a two-argument Kotlin function. When it is invoked with a
 * Composer and an int, it forwards all four values to one of three composables chosen by kind: the
 * right-arrow shape, the left-arrow shape, or the chat tab's view update.
 */
package com.lansanex.xiaoguan.toc.toc.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;

import kotlin.jvm.functions.Function2;

public final class ArrowShapeTabChatLambda implements Function2 {

    public final Context context;

    public final int index;

    public ArrowShapeTabChatLambda(Context context, int index, int kind) {
        this.kind = kind;
        this.context = context;
        this.index = index;
    }

    /**
     * Fixed at construction and read on every invoke to pick the target composable.
     */
    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object changed) {
        Composer composer = (Composer) composerImpl;
        int intValue = (Integer) changed;
        // Kinds 0 and 1 pick the arrow shapes; any other value, not only 2, falls through to
        // updateMyView.
        switch (kind) {
            case 0: return ArrowShapeKt.invokeArrawRightShapeLambda(context, index, composer, intValue);
            case 1: return ArrowShapeKt.invokeArrawLeftShapeLambda(context, index, composer, intValue);
            default: return TabChatKt.updateMyView(context, index, composer, intValue);
        }
    }
}
