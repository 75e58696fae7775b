/*
 * Turns a single MutableState into a no-argument callback for opening or closing a dialog, picker
 * or dropdown; invoke passes the state to the helper chosen by kind and returns its result.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

// Shared no-argument callback that updates a single state; kind selects the target.
public final class StateThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public StateThunk(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Kinds 1 and 2 show the area and industry dialogs, while 0 and 3 to 7 collapse, hide or
        // dismiss; values above 7 or below 0 dismiss the area picker.
        switch (kind) {
            case 0: return AIAgentEditActKt$TemplateDropdownMenu$2.collapseDropdown(state);
            case 1: return UserInfoActivityKt$UserInfoContent$2$2.showAreaDialog(state);
            case 2: return UserInfoActivityKt$UserInfoContent$2$2.showIndustryDialog(state);
            case 3: return SettingsOtherActKt.dismissDeleteAccountAlert(state);
            case 4: return SkinActKt.hideSkinDialog(state);
            case 5: return UserInfoActivityKt.dismissPermissionAlert(state);
            case 6: return UserInfoActivityKt.dismissIndustryPicker(state);
            default: return UserInfoActivityKt.dismissAreaPicker(state);
        }
    }
}
