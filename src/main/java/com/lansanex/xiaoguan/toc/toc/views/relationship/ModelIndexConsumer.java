/*
 * Single-argument callback bound to a relationship-tab view model that routes a changed
 * search-option value to one of five model updates chosen by kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel;

import kotlin.jvm.functions.Function1;

public final class ModelIndexConsumer implements Function1 {
      // Selects which lambda body invoke() runs.
      public final int $kind;
      public final TabRelationShipViewModel $this_bindThisModel;

      public ModelIndexConsumer(TabRelationShipViewModel model, int kind) {
         this.$kind = kind;
         this.$this_bindThisModel = model;
      }

      @Override
      public final Object invoke(Object value) {
         // Kind 0 expects a String nickname; kinds 1 to 3 and any other value expect an Integer
         // index, so a value of the wrong type throws ClassCastException.
         int index;
         switch(this.$kind) {
         case 0:
            String text = (String)value;
            return SearchOptionVKt.updateNickname(this.$this_bindThisModel, text);
         case 1:
            // For example, kind 2 with value 4 skips this branch and calls changeIndustry with the
            // model and index 4.
            index = (Integer)value;
            return SearchOptionVKt.selectWechatOption(this.$this_bindThisModel, index);
         case 2:
            index = (Integer)value;
            return SearchOptionVKt.changeIndustry(this.$this_bindThisModel, index);
         case 3:
            index = (Integer)value;
            return SearchOptionVKt.changeCity(this.$this_bindThisModel, index);
         default:
            index = (Integer)value;
            return SearchOptionVKt.notifyFollow(this.$this_bindThisModel, index);
         }
      }
   }
