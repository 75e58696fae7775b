/*
 * Stateless zero-argument Kotlin function: kind 0 reports completion of the search chat stream,
 * and every other kind refreshes the app state's name and avatar.
 */
package com.lansanex.xiaoguan.toc.toc.state;

import kotlin.jvm.functions.Function0;

public final class SearchOrAppStateSupplier implements Function0 {

    public SearchOrAppStateSupplier(int kind) {
        this.kind = kind;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return TabChatViewModel$searchChatStream$2.onStreamComplete();
            default: return AppState.Companion.refreshNameAndAvatar();
        }
    }
}
