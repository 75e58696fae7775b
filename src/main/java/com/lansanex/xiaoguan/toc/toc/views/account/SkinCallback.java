/*
 * Receives the Skin chosen in a list and forwards it, together with a keyboard controller and two
 * MutableStates, to the selection handler of the list that kind selects.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared skin selection callback; kind selects which skin list it belongs to.
public final class SkinCallback implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.ui.platform.SoftwareKeyboardController controller;
    public final androidx.compose.runtime.MutableState otherState;
    public final androidx.compose.runtime.MutableState textState;
    public final int kind;

    public SkinCallback(androidx.compose.ui.platform.SoftwareKeyboardController controller, androidx.compose.runtime.MutableState textState, androidx.compose.runtime.MutableState otherState, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.textState = textState;
        this.otherState = otherState;
    }

    @Override
    public Object invoke(Object p1) {
        // Casts p1 to Skin before the switch, so a non-Skin argument throws ClassCastException
        // whichever branch would run, while a null passes through to the handler.
        int kind = this.kind;
        com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin skin = (com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin)p1;
        switch (kind) {
            case 0: return SkinActKt$SkinContent$1$2.onSkin9Selected(controller, textState, otherState, skin);
            // Kind 0 routes to the Skin9 handler; any other value routes to the Skin26 handler.
            default: return SkinActKt$SkinContent$1$2.onSkin26Selected(controller, textState, otherState, skin);
        }
    }
}
