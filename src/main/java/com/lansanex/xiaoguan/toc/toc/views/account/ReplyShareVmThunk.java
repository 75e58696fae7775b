/*
 * Turns a captured ReplyShareActViewModel into a no-argument callback. It dismisses the three
 * reply share alerts and handles the yes and no choices of the team members alert.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over ReplyShareActViewModel; kind selects the action.
public final class ReplyShareVmThunk implements Function0<Object> {

    public final int kind;
    public final ReplyShareActViewModel model;

    public ReplyShareVmThunk(ReplyShareActViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ReplyShareActKt.dismissAddMemberAlert(this.model);
            case 1:
                return ReplyShareActKt.dismissDeleteMemberAlert(this.model);
            case 2:
                return ReplyShareActKt.dismissDeleteLeaderAlert(this.model);
            // Kinds 3 to 6 come in pairs: 3 and 4 for yes and 5 and 6 for no, each pair with a
            // selection handler and a row click handler. Values above 6 or below 0 also reach
            // onEditNoRowClicked.
            case 3:
                return TeamMembersAlertKt.onEditYesSelected(this.model);
            case 4:
                return TeamMembersAlertKt.onEditYesRowClicked(this.model);
            case 5:
                return TeamMembersAlertKt.onEditNoSelected(this.model);
            default:
                return TeamMembersAlertKt.onEditNoRowClicked(this.model);
        }
    }

}
