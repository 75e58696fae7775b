/*
 * Adapts one stored no-argument function to many click handlers across the account screens. The
 * constructor fixes an action and an integer kind. Every later invoke call routes that same action
 * through the static helper chosen by kind and returns the helper's result unchanged. Both fields
 * are final, so one instance always dispatches to the same helper, and a new instance is needed to
 * change the target. Kind is not checked at construction, so a wrong number only shows up when the
 * callback fires and the wrong handler runs.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback; kind selects which screen callback is forwarded to.
public final class AccountActionThunk implements kotlin.jvm.functions.Function0 {
    /**
     * The wrapped callback handed to whichever helper kind selects; it is passed through as is, so
     * a null here reaches the helper.
     */
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Selects the helper: 0 through 28 map to the listed cases, and any other value, negative or
     * above 28, runs the error alert cancel handler.
     */
    public final int kind;

    public AccountActionThunk(kotlin.jvm.functions.Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Example: kind 27 routes action to the delete member alert save handler, while kind 29 or
        // -1 both land in the default branch.
        switch (kind) {
            case 0: return AIAgentActKt$AIAgentTopAppBar$2.invokeBackClick(action);
            case 1: return AIAgentEditActKt$AIAgentEditContent$1$2.invokeSaveClick(action);
            case 2: return AIAgentEditActKt$AIAgentEditTopAppBar$2.invokeBackClick(action);
            case 3: return CustomTabBarActKt$CustomTabBarTopAppBar$2.handleBackClick(action);
            case 4: return CustomTabBarActKt$CustomTabBarTopAppBar$3.handleRightClick(action);
            case 5: return ReplyShareActKt$ReplayTopAppBar$2.runBackClick(action);
            case 6: return TabAccountKt$DeleteAccountAlertDialog$1.invokeOnOkClick(action);
            case 7: return TabAccountKt$DeleteAccountAlertDialog$2.invokeOnDismissClick(action);
            case 8: return TocLoginActivityKt$TocRegisterContent$3$2.invokeCallback(action);
            case 9: return UserInfoActivityKt$UserInfoContent$2$2.invokeCallback(action);
            case 10: return AIAgentActKt.invokeOnClickEdit(action);
            case 11: return AIAgentActKt.invokeOnClickDelete(action);
            case 12: return AddPhoneAlertKt.invokeNoArgCallback(action);
            case 13: return ArticleListActKt.onArticleRowClick(action);
            case 14: return CustomTabBarActKt.invokeSectionListItemCopyAddAction(action);
            case 15: return CustomTabBarActKt.invokeSectionListItemCopyRemoveAction(action);
            case 16: return CustomTabBarActKt.invokeSectionListItemCopyMoveUpAction(action);
            case 17: return CustomTabBarActKt.invokeSectionListItemCopyMoveDownAction(action);
            case 18: return CustomTabBarActKt.invokeSectionListItemTertiaryAction(action);
            case 19: return CustomTabBarActKt.invokeSectionListItemPrimaryAction(action);
            case 20: return CustomTabBarActKt.invokeSectionListItemSecondaryAction(action);
            case 21: return CustomTabBarActKt.invokeSectionListItemMenuAction(action);
            case 22: return CustomTabBarActKt.invokeSectionListItemInputAddAction(action);
            case 23: return CustomTabBarActKt.invokeSectionListItemInputRemoveAction(action);
            case 24: return CustomTabBarActKt.invokeSectionListItemInputMoveUpAction(action);
            case 25: return CustomTabBarActKt.invokeSectionListItemInputMoveDownAction(action);
            case 26: return DeleteMemberAlertKt.invokeCancelClick(action);
            case 27: return DeleteMemberAlertKt.invokeSaveClick(action);
            case 28: return DeleteMemberAlertKt.invokeCloseClick(action);
            default: return ErrorAlertKt.invokeCancelClick(action);
        }
    }
}
