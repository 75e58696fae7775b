/*
 * Single-argument callback that pairs a captured state object with an incoming value and passes
 * both to one of three handlers chosen by kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StateStringCallback implements Function1 {
      // Selects which lambda body invoke() runs.
      public final int $kind;
      /**
       * Cast at invoke time to a MutableState for kinds 0 and 1, and to a Function1 for any other
       * kind.
       */
      public final Object $state;

      public StateStringCallback(Object state, int kind) {
         this.$kind = kind;
         this.$state = state;
      }

      @Override
      public final Object invoke(Object value) {
         String text;
         switch(this.$kind) {
         case 0:
            text = (String)value;
            return ExchangeWechatAlertKt.onInputTextChanged((MutableState)this.$state, text);
         case 1:
            // Kind 1 takes a Boolean, not a String, as its value.
            boolean expanded = (Boolean)value;
            return SearchOptionVKt.toggleMenuExpanded((MutableState)this.$state, expanded);
         default:
            text = (String)value;
            return SearchOptionVKt.notifyNicknameChanged((Function1)this.$state, text);
         }
      }
   }
