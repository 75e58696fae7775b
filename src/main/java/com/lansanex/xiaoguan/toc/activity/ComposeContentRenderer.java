/*
 * Sends a Compose (Composer, int) call to one of thirty composable helpers, so one class can act
 * as the content lambda for many previews and screens. The kind given at construction picks the
 * helper. The stored flags value and the incoming Composer and int are passed on unchanged, and
 * the helper's return value becomes the result.
 */
package com.lansanex.xiaoguan.toc.activity;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.components.SelectedBrandComposeKt;
import com.lansanex.xiaoguan.toc.components.SelectedBrandVKt;
import com.lansanex.xiaoguan.toc.toc.MainTabActivityKt;
import com.lansanex.xiaoguan.toc.toc.MyTopAppBarKt;
import com.lansanex.xiaoguan.toc.toc.TabMessageKt;
import com.lansanex.xiaoguan.toc.toc.TabMomentsKt;
import com.lansanex.xiaoguan.toc.toc.TabRelationShipKt;
import com.lansanex.xiaoguan.toc.toc.components.ArrowShapeKt;
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialogKt;
import com.lansanex.xiaoguan.toc.toc.components.TextDialogKt;
import com.lansanex.xiaoguan.toc.toc.components.ToastVKt;
import com.lansanex.xiaoguan.toc.toc.views.account.AIAgentActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.AIAgentEditActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.AddPhoneAlertKt;
import com.lansanex.xiaoguan.toc.toc.views.account.ArticleListActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.ChatVIPActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarActKt;
import com.lansanex.xiaoguan.toc.toc.views.account.DeleteMemberAlertKt;
import com.lansanex.xiaoguan.toc.toc.views.account.ErrorAlertKt;
import com.lansanex.xiaoguan.toc.toc.views.account.GuideAlertKt;
import com.lansanex.xiaoguan.toc.toc.views.account.IncomeActivityKt;

import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer implements Function2 {

    /**
     * Index of the target helper. The values 0 to 28 map to explicit cases, and any other value,
     * including 29 and negatives, goes to the income preview.
     */
    public final int kind;

    /**
     * Passed through as the first argument of every helper; its meaning is defined by the helpers,
     * not here.
     */
    public final int flags;

    /**
     * The argument order is flags first and kind second, the reverse of the field order; for
     * example, new ComposeContentRenderer(5, 2) sets flags to 5 and runs invokeScaffoldPreview.
     */
    public ComposeContentRenderer(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks: the first must be a Composer and the second a
        // non-null Integer, or invoke throws before any helper runs.
        Composer composer = (Composer) obj;
        // This int is forwarded untouched as each helper's last argument, after flags and the
        // Composer.
        int intValue = ((Integer) obj2).intValue();
        // Cases are grouped by source: 0 to 2 are register content, 3 and 4 are selected-brand
        // views, 5 to 12 are main-tab screens, 13 to 19 are shared components, and 20 onward are
        // account views.
        switch (kind) {
            case 0:
                // Each branch returns the helper's result directly, so what invoke yields is
                // decided entirely by the chosen helper.
                return RegisterActivityKt.invokeRegisterDescText(flags, composer, intValue);
            case 1:
                return RegisterActivityKt.invokeMyText(flags, composer, intValue);
            case 2:
                return RegisterActivityKt.invokeScaffoldPreview(flags, composer, intValue);
            case 3:
                return SelectedBrandComposeKt.updateSelectedBrandComposePreview(flags, composer, intValue);
            case 4:
                return SelectedBrandVKt.previewSelectedBrandV(flags, composer, intValue);
            case 5:
                return MainTabActivityKt.invokeMainTabPreview(flags, composer, intValue);
            case 6:
                return MainTabActivityKt.invokeBottomNavigationBarPreview(flags, composer, intValue);
            case 7:
                return MyTopAppBarKt.callDefaultPreview(flags, composer, intValue);
            case 8:
                return TabMessageKt.rerunMessageRowPreview(flags, composer, intValue);
            case 9:
                return TabMessageKt.rerunDefaultTabMessagePreview(flags, composer, intValue);
            case 10:
                return TabMomentsKt.wrapDefaultTabMomentsPreview(flags, composer, intValue);
            case 11:
                return TabMomentsKt.wrapTabMoments(flags, composer, intValue);
            case 12:
                return TabRelationShipKt.wrapDefaultTabRelationShipPreview(flags, composer, intValue);
            case 13:
                return ArrowShapeKt.invokeBubbleShapePreviewLambda(flags, composer, intValue);
            case 14:
                return ArrowShapeKt.invokeBubbleShapeLambda(flags, composer, intValue);
            case 15:
                return ArrowShapeKt.invokeMyUiLambda(flags, composer, intValue);
            case 16:
                return LoadingDialogKt.callLoadingDialog(flags, composer, intValue);
            case 17:
                return LoadingDialogKt.callLoadingDialogPreview(flags, composer, intValue);
            case 18:
                return TextDialogKt.updateTextDialogPreview(flags, composer, intValue);
            case 19:
                return ToastVKt.updateCustomToastViewPreview(flags, composer, intValue);
            case 20:
                return AIAgentActKt.recomposeAIAgentContentPreview(flags, composer, intValue);
            case 21:
                return AIAgentEditActKt.renderAIAgentEditPreview(flags, composer, intValue);
            case 22:
                return AddPhoneAlertKt.recomposeAddPhoneAlertPreview(flags, composer, intValue);
            case 23:
                return ArticleListActKt.updateArticleListPreview(flags, composer, intValue);
            case 24:
                return ChatVIPActKt.rerunChatVIPVContentPreview(flags, composer, intValue);
            case 25:
                return CustomTabBarActKt.forwardCustomTabBarContentPreview(flags, composer, intValue);
            case 26:
                return DeleteMemberAlertKt.recomposeDeleteMemberAlertPreview(flags, composer, intValue);
            case 27:
                return ErrorAlertKt.invokeErrorAlertPreview(flags, composer, intValue);
            case 28:
                return GuideAlertKt.invokeGuideAlertPreviewLambda(flags, composer, intValue);
            // Kind 29 and every value not listed above end here, so an unknown kind renders the
            // income preview instead of throwing.
            default:
                return IncomeActivityKt.invokeIncomeContentPreview(flags, composer, intValue);
        }
    }
}
