/*
 * Wraps one captured object as a no-argument callback that, when invoked, passes it to one of five
 * handler functions picked by the kind code set at construction.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BoundThunk implements Function0 {
      // Selects which lambda body invoke() runs.
      public final int $kind;
      /**
       * Cast at invoke time to a Function0 for kinds 0 to 3 and to a MutableState for any other
       * kind, so it must match the chosen kind or a ClassCastException follows.
       */
      public final Object $state;

      public BoundThunk(Object state, int kind) {
         this.$kind = kind;
         this.$state = state;
      }

      @Override
      public final Object invoke() {
         switch(this.$kind) {
         case 0:
            return ExchangeWechatAlertKt.invokeCancelClick((Function0)this.$state);
         case 1:
            return RelationUsersTableVKt.invokeAvatarClickAction((Function0)this.$state);
         case 2:
            return RelationUsersTableVKt.invokeCallbackAction((Function0)this.$state);
         case 3:
            return UserInfoAlertKt.invokeCancelClick((Function0)this.$state);
         default:
            return SearchOptionVKt$MyDropdownMenu$2.collapseMenu((MutableState)this.$state);
         }
      }
   }
