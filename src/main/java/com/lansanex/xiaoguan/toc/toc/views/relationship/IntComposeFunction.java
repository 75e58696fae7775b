/*
 * Composable callback taking a Composer and a change mask, which forwards them with a stored int
 * to one of two preview-update functions chosen by kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IntComposeFunction implements Function2 {
      // Selects which lambda body invoke() runs.
      public final int $kind;
      public final int $$changed;

      public IntComposeFunction(int changed, int kind) {
         this.$kind = kind;
         this.$$changed = changed;
      }

      @Override
      public final Object invoke(Object composerArg, Object changedArg) {
         int kind = this.$kind;
         Composer composer = (Composer)composerArg;
         // The second argument arrives boxed, so a null throws NullPointerException on unboxing
         // and a non-Integer throws ClassCastException.
         int changed = (Integer)changedArg;
         switch(kind) {
         case 0:
            return SearchOptionVKt.searchOptionVPreviewUpdate(this.$$changed, composer, changed);
         default:
            return UserInfoAlertKt.previewRelationAdd(this.$$changed, composer, changed);
         }
      }
   }
