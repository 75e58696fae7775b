/*
 * Holds no state besides kind, so one instance per kind can serve wherever a one-argument callback
 * is needed. Kinds 0 to 6 take text, an industry or a depth type and pass it to handlers of the
 * edit, add-phone, industry, skin depth and user info screens. Kinds 7 to 12 map custom tab bar
 * section items to a value or a string. Any other kind takes an Android View.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinDepthType;

// Shared stateless one-argument callback; kind selects the target.
public final class ValueCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ValueCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0: return AIAgentEditActKt$TemplateDropdownMenu$2.ignoreTextChange((java.lang.String) p1);
            case 1: return ComposableSingletons$AddPhoneAlertKt$2.ignoreFirstInput((java.lang.String) p1);
            case 2: return ComposableSingletons$AddPhoneAlertKt$2.ignoreSecondInput((java.lang.String) p1);
            case 3: return ComposableSingletons$SelectIndustryVKt$3.onIndustrySelected((com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry) p1);
            case 4: return ComposableSingletons$SkinDepthAlertKt$1.ignoreDepthSelected((SkinDepthType) p1);
            case 5: return UserInfoActivityKt$UserInfoContent$2$2.ignoreIndustryInput((java.lang.String) p1);
            case 6: return UserInfoActivityKt$UserInfoContent$2$2.ignoreAreaInput((java.lang.String) p1);
            case 7: return CustomTabBarActViewModel.inputSectionItemValue((SectionItemForInput) p1);
            case 8: return CustomTabBarActViewModel.inputSectionItemToString((SectionItemForInput) p1);
            case 9: return CustomTabBarActViewModel.sectionItemToString((SectionItem) p1);
            case 10: return CustomTabBarActViewModel.sectionItemValue((SectionItem) p1);
            case 11: return CustomTabBarActViewModel.copySectionItemToString((SectionItemForCopy) p1);
            case 12: return CustomTabBarActViewModel.copySectionItemValue((SectionItemForCopy) p1);
            default: return IncomeActivityKt.ignoreViewClick((android.view.View) p1);
        }
    }
}
