/*
 * Two-argument Kotlin function that, given a Composer and an int, re-renders one of two alerts
 * with the same values: a ReplyShareActViewModel, two callbacks, an index, and the caller's
 * composer arguments. Kind 0 chooses the delete-member alert; every other kind chooses the
 * team-members alert.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteOrTeamMembersComposeLambda implements Function2 {

    public final ReplyShareActViewModel model;

    public final Function0 callback;

    public final Function0 secondCallback;

    public final int index;

    /**
     * The two callbacks keep their order when forwarded, so swapping them here swaps their
     * positions in the alert call.
     */
    public DeleteOrTeamMembersComposeLambda(ReplyShareActViewModel model, Function0 callback, Function0 secondCallback, int index, int kind) {
        this.kind = kind;
        this.model = model;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object version) {
        Composer composer = (Composer) composerImpl;
        // Unboxing throws if the second argument is null or not an Integer.
        int intValue = (Integer) version;
        switch (kind) {
            case 0: return DeleteMemberAlertKt.recomposeDeleteMemberAlert(model, callback, secondCallback, index, composer, intValue);
            default: return TeamMembersAlertKt.renderTeamMembersAlert(model, callback, secondCallback, index, composer, intValue);
        }
    }
}
