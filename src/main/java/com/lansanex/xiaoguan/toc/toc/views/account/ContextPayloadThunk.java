/*
 * Carries three loosely typed values and a kind, so one class can back six different no-argument
 * handlers. invoke casts payload, context and callback to the types the chosen helper expects and
 * returns its result. The first constructor leaves kind to its caller, while the other two pin
 * kind 5 and kind 3 and accept exactly the types those branches cast to. The slot names do not
 * always match their content, so read the cast in the relevant case before relying on a field.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

// Shared no-argument callback; the meaning of each slot depends on kind.
public final class ContextPayloadThunk implements kotlin.jvm.functions.Function0 {
    /**
     * For kind 1 this slot carries the skin view model and for kind 4 a section item, not a
     * function.
     */
    public final java.lang.Object callback;
    /**
     * Usually an Android Context, but for kind 5 it holds the MutableState given to the second
     * constructor.
     */
    public final java.lang.Object context;
    public final java.lang.Object payload;
    public final int kind;

    public ContextPayloadThunk(java.lang.Object payload, android.content.Context context, java.lang.Object callback, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
        this.callback = callback;
    }

    public ContextPayloadThunk(AppStateViewModel payload, kotlin.jvm.functions.Function0 callback, androidx.compose.runtime.MutableState context) {
        this.kind = 5;
        this.payload = payload;
        this.callback = callback;
        this.context = context;
    }

    public ContextPayloadThunk(android.content.Context context, retrofit2.Response payload, kotlin.jvm.functions.Function0 callback) {
        this.kind = 3;
        this.context = context;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return AIAgentEditActKt$AIAgentEditTopAppBar$3.handleRightClick((AIAgentEditViewModel) payload, (android.content.Context) context, (kotlin.jvm.functions.Function0) callback);
            case 1: return SkinActKt$SkinTopAppBar$2.resetSkin((androidx.compose.ui.platform.SoftwareKeyboardController) payload, (android.content.Context) context, (SkinActViewModel) callback);
            case 2: return TocLoginActivityKt$TocRegisterContent$3$2.handleClick((androidx.compose.runtime.MutableState) payload, (android.content.Context) context, (androidx.compose.runtime.MutableState) callback);
            case 3: return TocLoginActivityKt$TocRegisterContent$3$2$1$1$4$1$1$onResponse$1.fetchUserInfo((android.content.Context) context, (retrofit2.Response) payload, (kotlin.jvm.functions.Function0) callback);
            case 4: return CustomTabBarActKt.moveTabItemToSection2((CustomTabBarActViewModel) payload, (android.content.Context) context, (SectionItem) callback);
            // Kind 5 and any unlisted value run here, reading payload as the app state view model
            // and context as a MutableState.
            default: return UserInfoActivityKt.fillRandomPhone((AppStateViewModel) payload, (kotlin.jvm.functions.Function0) callback, (androidx.compose.runtime.MutableState) context);
        }
    }
}
