/*
 * Lets one Function2 implementation stand in for thirty composable functions across the account,
 * chat, message conversation and relationship view packages. Compose calls it with a Composer and
 * a boxed changed mask. Each instance holds one integer and a kind. invoke unboxes the mask and
 * calls the function that kind selects, passing the captured integer first, the Composer second
 * and the mask third. Instances share no state and keep nothing after the call returns.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatActKt;
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatRowKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.ExchangeWechatAlertKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.RelationUsersTableVKt;
import com.lansanex.xiaoguan.toc.toc.views.relationship.SearchOptionVKt;

import kotlin.jvm.functions.Function2;

// Shared composable lambda; kind selects which composable is recomposed.
public final class ComposeSlotRouter implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction. Values 0 to 28 pick explicit branches; every other value, including
     * negatives, reaches SearchOptionVKt.dropdownDemoPreviewUpdate.
     */
    public final int kind;
    /**
     * Every target receives this same integer, so its meaning is set by whichever function kind
     * selects, not by this class.
     */
    public final int arg;

    public ComposeSlotRouter(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Compose hands the mask over as a boxed Integer through the generic signature; it is
        // unboxed here and passed unchanged to whichever branch runs.
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                return InvitationRecordActKt.recomposeInvitationRecordContentPreview(this.arg, composer, changed);
            case 1:
                return NeedInputWechatAlertKt.rerunNeedInputWechatAlertPreview(this.arg, composer, changed);
            // Kinds 2 and 3 both target PCDialogAlertKt: 2 recomposes the dialog itself and 3 its
            // preview.
            case 2:
                return PCDialogAlertKt.recomposeDialog(this.arg, composer, changed);
            case 3:
                return PCDialogAlertKt.recomposePreview(this.arg, composer, changed);
            case 4:
                return ReplyShareActKt.recomposeReplayShareContentPreview(this.arg, composer, changed);
            case 5:
                return ScannerAddAlertKt.recomposeScannerManagerAlertPreview(this.arg, composer, changed);
            case 6:
                return ScannerManagerActKt.invokeScannerManagerContentPreview(this.arg, composer, changed);
            case 7:
                return SelectAreaVKt.previewSelectAreaV(this.arg, composer, changed);
            case 8:
                return SelectIndustryVKt.buildPreviewContent(this.arg, composer, changed);
            case 9:
                return SettingsOtherActKt.settingsOtherPreviewRestart(this.arg, composer, changed);
            case 10:
                return SkinActKt.recomposeSkinContentPreview(this.arg, composer, changed);
            case 11:
                return SkinDepthAlertKt.invokeSkinDepthAlertPreview(this.arg, composer, changed);
            case 12:
                return StorePermissionAlertKt.updateStorePermissionAlertPreview(this.arg, composer, changed);
            // Kinds 13 to 15 all target TabAccountKt: the tab itself, the customer service text
            // and the default tab preview.
            case 13:
                return TabAccountKt.recomposeTabAccount(this.arg, composer, changed);
            case 14:
                return TabAccountKt.recomposeCustomerServiceText(this.arg, composer, changed);
            case 15:
                return TabAccountKt.recomposeDefaultTabAccountPreview(this.arg, composer, changed);
            case 16:
                return TeamMembersAlertKt.previewTeamMembersAlert(this.arg, composer, changed);
            case 17:
                return TocLoginActivityKt.updateTocRegisterPreviewScope(this.arg, composer, changed);
            case 18:
                return TocLoginActivityKt.updateUserGuideScope(this.arg, composer, changed);
            case 19:
                return UpdateGradeAlertKt.invokeUpdateGradeAlertPreview(this.arg, composer, changed);
            case 20:
                return UserInfoActivityKt.previewUserInfo(this.arg, composer, changed);
            case 21:
                return VIPActivityKt.invokeVIPVContentPreview(this.arg, composer, changed);
            // From kind 22 onward the targets come from the chat, message conversation and
            // relationship packages imported above, not from the account package.
            case 22:
               return TabChatKt.updateTabChatPreview(this.arg, composer, changed);
            case 23:
                return PrivateChatActKt.previewPrivateChatAct(this.arg, composer, changed);
            case 24:
                return PrivateChatRowKt.updatePrivateChatListPreview(this.arg, composer, changed);
            case 25:
                return PrivateChatRowKt.updatePrivateChatRowPreview(this.arg, composer, changed);
            case 26:
                return ExchangeWechatAlertKt.previewUpdateScope(this.arg, composer, changed);
            case 27:
                return RelationUsersTableVKt.recomposeRelationShipListPreview(this.arg, composer, changed);
            case 28:
                return RelationUsersTableVKt.recomposeRelationShipRowPreview(this.arg, composer, changed);
            // The numeric kind is stored by whoever builds the instance and is read only here.
            // Renumbering any branch silently changes which function every existing creator runs.
            default:
                return SearchOptionVKt.dropdownDemoPreviewUpdate(this.arg, composer, changed);
        }
    }

}
