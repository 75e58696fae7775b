/*
 * Forwards a no-argument call, with the captured AppStateViewModel, to one of six
 * MainTabActivityKt helpers selected by kind and returns the helper's result.
 */
package com.lansanex.xiaoguan.toc.toc;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

import kotlin.jvm.functions.Function0;

// No-argument lambdas capturing the app state model, picked by kind.
public final class StateSwitchFunction0 implements Function0 {
    public final AppStateViewModel model;
    public final int kind;
    public StateSwitchFunction0(AppStateViewModel model, int kind) { this.kind = kind; this.model = model; }
    @Override public final Object invoke() {
        // Kinds 0 to 4 are matched exactly; 5 and every other unmatched value go to
        // dismissGuideAlert.
        switch (kind) {
            case 0: return MainTabActivityKt.dismissErrorAlert(model);
            case 1: return MainTabActivityKt.dismissLoginAlert(model);
            case 2: return MainTabActivityKt.openLoginFromAlert(model);
            case 3: return MainTabActivityKt.dismissOtherUserAlert(model);
            case 4: return MainTabActivityKt.dismissNeedInputWechatAlert(model);
            default: return MainTabActivityKt.dismissGuideAlert(model);
        }
    }
}
