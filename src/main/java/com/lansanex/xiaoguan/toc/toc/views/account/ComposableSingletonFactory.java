/*
 * Packs many argument-less callbacks into one Function0 class. The int given at construction picks
 * which static runAction, runCallback or runHandler method invoke calls, and that method's result
 * is returned unchanged. Because the selector is final, an instance runs the same target on every
 * call and holds no other state.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonFactory
implements Function0 {
    /**
     * Selector for invoke. Values 0 to 20 match the explicit cases, and every other value,
     * negative or larger, reaches the final return.
     */
    public final int type;

    public ComposableSingletonFactory(int n) {
        this.type = n;
    }

    /**
     * Looks up the target by type on each call, then calls it with no arguments and passes its
     * return value straight back to the caller.
     */
    @Override
    public final Object invoke() {
        // Each case returns at once, so no case falls through into the next one or into the
        // default target below.
        switch (this.type) {
            case 0: {
                return ComposableSingletons$TeamMembersAlertKt$2.runAction();
            }
            case 1: {
                return ComposableSingletons$UpdateGradeAlertKt$1.runAction();
            }
            case 2: {
                return ComposableSingletons$UpdateGradeAlertKt$1.runCallback();
            }
            case 3: {
                return ComposableSingletons$UserInfoActivityKt$3.runAction();
            }
            case 4: {
                return ComposableSingletons$UserInfoActivityKt$3.runCallback();
            }
            case 5: {
                return ComposableSingletons$UserInfoActivityKt$3.runHandler();
            }
            case 6: {
                return ComposableSingletons$VIPActivityKt$5.runAction();
            }
            case 7: {
                return ScannerAddAlertKt$ScannerManagerAlertPreview$1.runAction();
            }
            case 8: {
                return ScannerAddAlertKt$ScannerManagerAlertPreview$1.runCallback();
            }
            case 9: {
                return SkinAct$onCreate$1$1$1$1.runHandler();
            }
            case 10: {
                return SkinAct$onCreate$1$1$1$1.runAction();
            }
            case 11: {
                return VIPActivityKt$VIPVContent$2$1.runAction();
            }
            case 12: {
                return ChatVIPAct.runAction();
            }
            case 13: {
                return IncomeActivity.runAction();
            }
            case 14: {
                return PCDialogAlertKt.runAction();
            }
            case 15: {
                return TabAccountKt.runAction();
            }
            case 16: {
                return TabAccountKt.runCallback();
            }
            case 17: {
                return TabAccountKt.runHandler();
            }
            case 18: {
                return VIPActVM$bindInviteCode$1.runAction();
            }
            case 19: {
                return VIPActVM$bindInviteCode$1.runCallback();
            }
            case 20: {
                return VIPActivity.runAction();
            }
        }
        // Default target for any type outside 0 to 20. For example, type 21 or -1 matches no case
        // and runs VIPActivity$refreshGradeReceiver$1.runAction, so a new target needs its own
        // case label and number.
        return VIPActivity$refreshGradeReceiver$1.runAction();
    }
}
