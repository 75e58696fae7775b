/*
 * Composable callback bound to a relationship-tab view model: given a Composer and a change mask,
 * it runs one of three update functions with the model and a stored dirty mask, chosen by kind.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel;

import kotlin.jvm.functions.Function2;

public final class ModelComposeFunction implements Function2 {
      // Selects which lambda body invoke() runs.
      public final int $kind;
      public final TabRelationShipViewModel $this_bindThisModel;
      public final int $$dirty;

      /**
       * Kind 0 recomposes the relationship list, 1 the users table, and any other value the search
       * options; the dirty mask is passed through unchanged to each.
       */
      public ModelComposeFunction(TabRelationShipViewModel model, int dirty, int kind) {
         this.$kind = kind;
         this.$this_bindThisModel = model;
         this.$$dirty = dirty;
      }

      @Override
      public final Object invoke(Object composerArg, Object changedArg) {
         int kind = this.$kind;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         switch(kind) {
         case 0:
            return RelationUsersTableVKt.recomposeRelationShipList(this.$this_bindThisModel, this.$$dirty, composer, changed);
         case 1:
            return RelationUsersTableVKt.recomposeRelationUsersTable(this.$this_bindThisModel, this.$$dirty, composer, changed);
         default:
            return SearchOptionVKt.searchOptionVUpdate(this.$this_bindThisModel, this.$$dirty, composer, changed);
         }
      }
   }
