/*
 * Stateless single-argument callback whose kind picks both the expected input type and the
 * handler: an Integer index for kind 0, an Industry for kind 1, a String otherwise.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry;

import kotlin.jvm.functions.Function1;

public final class SelectedValueConsumer implements Function1 {
      // Selects which lambda body invoke() runs.
      public final int $kind;

      public SelectedValueConsumer(int kind) {
         this.$kind = kind;
      }

      @Override
      public final Object invoke(Object value) {
         switch(this.$kind) {
         case 0:
            // A null value fails here on unboxing, whereas the Industry and String branches pass
            // null straight to their handlers.
            int index = (Integer)value;
            return ComposableSingletons$SearchOptionVKt$3.ignoreOptionIndex(index);
         case 1:
            Industry industry = (Industry)value;
            return ComposableSingletons$UserInfoAlertKt$1.ignoreIndustrySelection(industry);
         default:
            String text = (String)value;
            return SearchOptionVKt$MyDropdownMenu$2.ignoreText(text);
         }
      }
   }
