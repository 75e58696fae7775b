/*
 * Binds two captured values to one of six static actions and exposes them as a no-argument
 * Function0. The int fixed at construction selects the action. The two Object fields are cast to
 * whatever types that action expects only when invoke runs, so a wrong pairing of type and values
 * fails at call time, not at construction.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory;
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextLambda0
implements Function0 {
    /**
     * Selects the action. 0 to 4 are explicit, and any other value uses the
     * VIPActivityKt.onCategoryAction fallback.
     */
    public final int type;
    /**
     * First captured value. Despite its name, it is cast per case to ChatVIPActVM,
     * SoftwareKeyboardController, AppStateViewModel, AIAgentModel or Function1.
     */
    public final Object constructor;
    /**
     * Second captured value, cast per case to Context, Function0, MutableState, Industry or
     * VIPCategory.
     */
    public final Object argument;

    /**
     * The selector comes last here, so callers pass the two captured values first.
     */
    public ContextLambda0(Object object, Object object2, int n) {
        this.type = n;
        this.constructor = object;
        this.argument = object2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return ChatVIPActKt$ChatVIPVContent$1$2.runWithContext((ChatVIPActVM)this.constructor, (Context)this.argument);
            }
            case 1: {
                return SkinActKt$SkinTopAppBar$2.runWithKeyboard((SoftwareKeyboardController)this.constructor, (Function0)this.argument);
            }
            case 2: {
                return UserInfoActivityKt$UserInfoContent$2$1.runWithState((AppStateViewModel)this.constructor, (MutableState)this.argument);
            }
            case 3: {
                return AIAgentActKt.onAgentAction((AIAgentModel)this.constructor, (Context)this.argument);
            }
            case 4: {
                return UserInfoActivityKt.onIndustryAction((AppStateViewModel)this.constructor, (Industry)this.argument);
            }
        }
        // Default for any type outside 0 to 4: constructor must hold a Function1 and argument a
        // VIPCategory.
        return VIPActivityKt.onCategoryAction((Function1)this.constructor, (VIPCategory)this.argument);
    }
}
