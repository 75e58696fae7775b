/*
 * No-argument callback that holds a relationship-tab view model and an Android Context and, when
 * invoked, hands both to either the load-more-users action or the search-option refresh.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import android.content.Context;

import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel;

import kotlin.jvm.functions.Function0;

public final class ModelContextThunk implements Function0 {
      // Selects which lambda body invoke() runs.
      public final int $kind;
      public final TabRelationShipViewModel $this_bindThisModel;
      public final Context $context;

      public ModelContextThunk(TabRelationShipViewModel model, Context context, int kind) {
         this.$kind = kind;
         this.$this_bindThisModel = model;
         this.$context = context;
      }

      @Override
      public final Object invoke() {
         // Only kind 0 loads more users; every other kind value, not just 1, falls through to
         // refreshing search options.
         switch(this.$kind) {
         case 0:
            return RelationUsersTableVKt.loadMoreUsers(this.$this_bindThisModel, this.$context);
         default:
            return SearchOptionVKt.refreshSearchOptions(this.$this_bindThisModel, this.$context);
         }
      }
   }
