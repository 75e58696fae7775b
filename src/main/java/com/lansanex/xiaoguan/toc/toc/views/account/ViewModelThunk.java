/*
 * Provides one Function0 for many screens' back actions, two lazy layout readers and two alert
 * dismissals, each working on a single captured target. invoke casts the target to the type the
 * selected kind expects and returns the result of that call. For kinds 0 and 8, the result is a
 * value read from a LazyListState or a LazyGridState.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over a captured target; kind selects the action.
public final class ViewModelThunk implements Function0<Object> {

    public final int kind;
    /**
     * Must match the cast for the chosen kind: an activity for kinds 1 to 7, 9 and 10, a lazy
     * layout state for 0 and 8, or a view model otherwise.
     */
    public final Object target;

    public ViewModelThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AIAgentActKt$AIAgentContent$1$2$1$1$3$1.getLastVisibleIndex((LazyListState) this.target);
            // Kinds 1 to 7, 9 and 10 each call the finishActivity helper of a different screen,
            // one per activity class.
            case 1:
                return ArticleListAct$onCreate$1$1$1$1.finishActivity((ArticleListAct) this.target);
            case 2:
                return ChatVIPAct$onCreate$1$1$2$1.finishActivity((ChatVIPAct) this.target);
            case 3:
                return IncomeActivity$onCreate$1$1$2$1.finishActivity((IncomeActivity) this.target);
            case 4:
                return InvitationRecordAct$onCreate$1$1$1$1.finishActivity((InvitationRecordAct) this.target);
            case 5:
                return ScannerManagerAct$onCreate$1$1$1$1.finishActivity((ScannerManagerAct) this.target);
            case 6:
                return SettingsOtherAct$onCreate$1$1$1$1.finishActivity((SettingsOtherAct) this.target);
            case 7:
                return SkinAct$onCreate$1$1$1$1.finishActivity((SkinAct) this.target);
            case 8:
                return SkinActKt$SkinGrid$1$1.lastVisibleItemIndex((LazyGridState) this.target);
            case 9:
                return TocLoginActivity$onCreate$1$1$1.finishActivity((TocLoginActivity) this.target);
            case 10:
                return VIPActivity$onCreate$1$1$2$1.finishActivity((VIPActivity) this.target);
            case 11:
                return VIPActivityKt$VIPVContent$1$2.dismissUpdateGradeAlert((VIPActVM) this.target);
            // Kind 12 and any unlisted value dismiss the delete alert on an AIAgentModel.
            default:
                return AIAgentActKt.dismissDeleteAlert((AIAgentModel) this.target);
        }
    }

}
