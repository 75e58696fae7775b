/*
 * Groups a second set of argument-less callbacks behind one Function0 class, chosen by an int
 * fixed at construction. invoke switches on that int, calls the matching static runAction,
 * runCallback or runHandler method and returns its result unchanged. Several targets share one
 * owner class, so the same owner appears under consecutive numbers; for example, 17, 18 and 19 all
 * go to ComposableSingletons$ReplyShareActKt$4. Nothing is captured apart from the selector.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonLambda
implements Function0 {
    /**
     * Chooses the target. Cases 0 to 28 are listed explicitly, and any other value, including
     * negatives, reaches the fallback return.
     */
    public final int type;

    /**
     * Stores only the selector. The numbering must match the case labels below, since a wrong
     * number silently runs a different callback rather than failing.
     */
    public ComposableSingletonLambda(int n) {
        this.type = n;
    }

    /**
     * Each call repeats the switch; the object keeps no result and no call count between
     * invocations.
     */
    @Override
    public final Object invoke() {
        // Order inside the switch has no effect, because every case returns directly; only the
        // numeric label decides the target.
        switch (this.type) {
            case 0: {
                return ChatVIPActKt$ChatVIPVContent$2$1.runAction();
            }
            case 1: {
                return ComposableSingletons$AIAgentActKt$4.runCallback();
            }
            case 2: {
                return ComposableSingletons$AIAgentActKt$4.runAction();
            }
            case 3: {
                return ComposableSingletons$AIAgentEditActKt$3.runCallback();
            }
            case 4: {
                return ComposableSingletons$AIAgentEditActKt$3.runAction();
            }
            case 5: {
                return ComposableSingletons$AddPhoneAlertKt$2.runAction();
            }
            case 6: {
                return ComposableSingletons$ArticleListActKt$1.runAction();
            }
            case 7: {
                return ComposableSingletons$ChatVIPActKt$5.runAction();
            }
            case 8: {
                return ComposableSingletons$CustomTabBarActKt$3.runAction();
            }
            case 9: {
                return ComposableSingletons$CustomTabBarActKt$3.runCallback();
            }
            case 10: {
                return ComposableSingletons$DeleteMemberAlertKt$1.runCallback();
            }
            case 11: {
                return ComposableSingletons$DeleteMemberAlertKt$1.runAction();
            }
            case 12: {
                return ComposableSingletons$ErrorAlertKt$1.runAction();
            }
            case 13: {
                return ComposableSingletons$GuideAlertKt$1.runAction();
            }
            case 14: {
                return ComposableSingletons$IncomeActivityKt$4.runAction();
            }
            case 15: {
                return ComposableSingletons$InvitationRecordActKt$1.runAction();
            }
            case 16: {
                return ComposableSingletons$NeedInputWechatAlertKt$1.runAction();
            }
            case 17: {
                return ComposableSingletons$ReplyShareActKt$4.runCallback();
            }
            case 18: {
                return ComposableSingletons$ReplyShareActKt$4.runAction();
            }
            case 19: {
                return ComposableSingletons$ReplyShareActKt$4.runHandler();
            }
            case 20: {
                return ComposableSingletons$SelectAreaVKt$3.runAction();
            }
            case 21: {
                return ComposableSingletons$SelectIndustryVKt$3.runAction();
            }
            case 22: {
                return ComposableSingletons$SettingsOtherActKt$1.runAction();
            }
            case 23: {
                return ComposableSingletons$SkinActKt$3.runCallback();
            }
            case 24: {
                return ComposableSingletons$SkinActKt$3.runAction();
            }
            case 25: {
                return ComposableSingletons$SkinActKt$3.runHandler();
            }
            case 26: {
                return ComposableSingletons$SkinDepthAlertKt$1.runAction();
            }
            case 27: {
                return ComposableSingletons$StorePermissionAlertKt$1.runAction();
            }
            case 28: {
                return ComposableSingletons$StorePermissionAlertKt$1.runCallback();
            }
        }
        // Reached for any type not in 0 to 28. For example, type 29 runs
        // ComposableSingletons$TeamMembersAlertKt$2.runCallback, so renumbering the cases above
        // changes which callers land here.
        return ComposableSingletons$TeamMembersAlertKt$2.runCallback();
    }
}
