/*
 * Packs a captured target, a callback and a content function into the two-argument shape that
 * Compose calls with a Composer and a boxed changed mask. invoke unboxes those arguments and
 * passes them, with the captured values, to one of seven composables chosen by kind. The first
 * constructor lets the caller choose kind. The second fixes kind at 5 for the skin depth alert,
 * whose content takes one argument instead of none.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateGrade;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared composable lambda with a captured target and callbacks; kind selects the composable.
public final class ComposeCaptureRouter implements Function2<Object, Object, Object> {

    /**
     * Values 0 to 5 pick explicit branches, and every other value reaches the update grade alert.
     */
    public final int kind;
    /**
     * invoke casts this to the type the selected branch needs, so it must match kind or
     * ClassCastException is thrown.
     */
    public final Object target;
    public final Function0 action;
    /**
     * Declared as the common Function supertype so it can hold the Function0 from the first
     * constructor or the Function1 from the second; invoke casts it back according to kind.
     */
    public final Function content;
    /**
     * Passed unchanged to the target composable, ahead of the Composer and the runtime changed
     * mask.
     */
    public final int flags;

    public ComposeCaptureRouter(Object target, Function0 action, Function0 content, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.flags = flags;
        this.content = (Function) content;
    }

    public ComposeCaptureRouter(String target, Function1 content, Function0 action, int flags) {
        this.kind = 5;
        this.target = target;
        this.content = (Function) content;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask arrives boxed because Function2 is generic; it is unboxed once and passed on
        // untouched.
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                return AIAgentActKt.recomposeAIAgentItem((AIAgent) this.target, this.action, (Function0) this.content, this.flags, composer, changed);
            case 1:
                return AIAgentActKt.recomposeAIAgentContent((AIAgentModel) this.target, this.action, (Function0) this.content, this.flags, composer, changed);
            case 2:
                return CustomTabBarActKt.forwardCustomTabBarContent((CustomTabBarActViewModel) this.target, this.action, (Function0) this.content, this.flags, composer, changed);
            case 3:
                return ReplyShareActKt.recomposeMemberUserRow((MemberUser) this.target, this.action, (Function0) this.content, this.flags, composer, changed);
            case 4:
               return ScannerAddAlertKt.recomposeScannerManagerAlert((ScannerManagerActViewModel) this.target, this.action, (Function0) this.content, this.flags, composer, changed);
            // This branch casts content to Function1, which only the second constructor
            // guarantees; a Function0 stored through the first constructor with kind 5 fails the
            // cast.
            case 5:
                Function0 action = (Function0) this.action;
                return SkinDepthAlertKt.invokeSkinDepthAlert((String) this.target, (Function1) this.content, action, this.flags, composer, changed);
            default:
                return UpdateGradeAlertKt.invokeUpdateGradeAlert((UpdateGrade) this.target, this.action, (Function0) this.content, this.flags, composer, changed);
        }
    }

}
