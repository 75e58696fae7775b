/*
 * Adapts two UserInfoActivityKt handlers into a Function1 that shares a captured AppStateViewModel
 * and MutableState. Type 0 passes the argument on as an Industry, and any other type passes it on
 * as a String.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.MutableState;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry;
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

import kotlin.jvm.functions.Function1;

public final class UserInfoIndustryLambda
implements Function1 {
    /**
     * Fixed selector. 0 means selectIndustry, and every other value means submitText.
     */
    public final int type;
    public final AppStateViewModel viewModel;
    public final MutableState state;

    public UserInfoIndustryLambda(AppStateViewModel appStateViewModel, MutableState mutableState, int n) {
        this.type = n;
        this.viewModel = appStateViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0: {
                return UserInfoActivityKt.selectIndustry(this.viewModel, this.state, (Industry)object);
            }
        }
        // Fallback for every non-zero type, so its argument must be a String or the cast throws.
        return UserInfoActivityKt.submitText(this.viewModel, this.state, (String)object);
    }
}
