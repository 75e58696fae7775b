/*
 * Zero-argument Kotlin function shared by many alert and screen button handlers in the account
 * views. It stores one callback and, when invoked, passes it to the handler that kind selects,
 * returning that handler's result. The constructor does not check kind, so adding a handler means
 * adding a case whose number matches the kind used where instances are created.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class AlertButtonSupplier implements Function0 {

    public final Function0 callback;

    public AlertButtonSupplier(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke() {
        // Cases are grouped by owner: 2 to 4 are reply-share clicks, 5 to 7 the scanner-add alert
        // buttons, 14 to 16 the team-members alert buttons, and 17 onward the grade alert.
        switch (kind) {
            case 0: return GuideAlertKt.invokeCancelClickLambda(callback);
            case 1: return NeedInputWechatAlertKt.invokeCancelCallback(callback);
            case 2: return ReplyShareActKt.invokeLeaderClick(callback);
            case 3: return ReplyShareActKt.invokeMemberEditClick(callback);
            case 4: return ReplyShareActKt.invokeMemberDeleteClick(callback);
            case 5: return ScannerAddAlertKt.invokeOkClick(callback);
            case 6: return ScannerAddAlertKt.invokeCancelClick(callback);
            case 7: return ScannerAddAlertKt.invokeCloseClick(callback);
            case 8: return ScannerManagerActKt.invokeClickCallback(callback);
            case 9: return SkinActKt.invokeTabClick(callback);
            case 10: return SkinDepthAlertKt.invokeDismissCallback(callback);
            case 11: return SkinDepthAlertKt.invokeCancelCallback(callback);
            case 12: return StorePermissionAlertKt.invokeCancelClick(callback);
            case 13: return StorePermissionAlertKt.invokeOkClick(callback);
            case 14: return TeamMembersAlertKt.onCancelTextClick(callback);
            case 15: return TeamMembersAlertKt.onCloseClick(callback);
            case 16: return TeamMembersAlertKt.onSaveClick(callback);
            case 17: return UpdateGradeAlertKt.invokeCancelCallback(callback);
            case 18: return UpdateGradeAlertKt.invokeConfirmCallback(callback);
            // Kind 19, and every value outside 0 to 18 including negatives, reaches the grade
            // alert's close handler.
            default: return UpdateGradeAlertKt.invokeCloseCallback(callback);
        }
    }
}
