/*
 * Turns a captured Context into a no-argument callback, so one class serves twenty-five actions
 * across the account screens. invoke passes the context to the handler that kind selects and
 * returns that handler's result. Nothing else is stored or shared between instances.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over a context; kind selects the action.
public final class ContextThunk implements Function0<Object> {

    /**
     * Values 0 to 23 select explicit branches. Kind 24, and every other value including negatives,
     * falls to openTutorial, so a mistyped kind opens the tutorial instead of failing.
     */
    public final int kind;
    /**
     * Passed unchanged to every branch; the class adds no arguments of its own, so any other data
     * a handler needs cannot come from here.
     */
    public final Context context;

    public ContextThunk(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AIAgentActKt$AIAgentContent$1$2.openAddAgent(this.context);
            case 1:
                return ChatVIPActKt$ChatVIPVContent$1$2.openServiceProtocol(this.context);
            case 2:
                return IncomeActivityKt$IncomeContent$1$2.openInvitationRecord(this.context);
            // Kinds 3 to 6 all go to the SettingsOtherContent handler class: float permission
            // request, update check, notification settings and privacy policy, in that order.
            case 3:
                return SettingsOtherActKt$SettingsOtherContent$1$2.requestFloatPermission(this.context);
            case 4:
                return SettingsOtherActKt$SettingsOtherContent$1$2.checkAppUpdate(this.context);
            case 5:
                return SettingsOtherActKt$SettingsOtherContent$1$2.openNotificationSettings(this.context);
            case 6:
                return SettingsOtherActKt$SettingsOtherContent$1$2.openPrivacyPolicy(this.context);
            case 7:
                return TocLoginActivityKt$TocRegisterContent$3$2.openRegisterProtocol(this.context);
            case 8:
                return UserInfoActivityKt$UserInfoContent$2$2.openIndustryProtocol(this.context);
            case 9:
                return VIPActivityKt$VIPVContent$1$2.openServiceAgreement(this.context);
            // Kinds 10 to 23 and the default all target TabAccountKt, so the account tab's actions
            // take the upper part of the range.
            case 10:
                return TabAccountKt.openSkinSettings(this.context);
            case 11:
                return TabAccountKt.openArticleList(this.context);
            case 12:
                return TabAccountKt.openOtherSettings(this.context);
            case 13:
                return TabAccountKt.logOut(this.context);
            case 14:
                return TabAccountKt.showInputMethodPicker2(this.context);
            case 15:
                return TabAccountKt.openPermissionsEditor(this.context);
            case 16:
                return TabAccountKt.openVipPage(this.context);
            case 17:
                return TabAccountKt.openCustomTabBar(this.context);
            case 18:
                return TabAccountKt.openAiAgent(this.context);
            case 19:
                return TabAccountKt.openScannerManager(this.context);
            case 20:
                return TabAccountKt.openReplyShare(this.context);
            case 21:
                return TabAccountKt.openIncome(this.context);
            case 22:
                return TabAccountKt.openUserInfo(this.context);
            case 23:
                return TabAccountKt.openInputMethodSettings(this.context);
            default:
                return TabAccountKt.openTutorial(this.context);
        }
    }

}
