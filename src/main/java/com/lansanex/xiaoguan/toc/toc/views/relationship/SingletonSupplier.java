/*
 * Stateless no-argument callback that runs one of four fixed static handlers chosen by kind; with
 * nothing captured, any two instances sharing a kind behave identically.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import kotlin.jvm.functions.Function0;

public final class SingletonSupplier implements Function0 {
      // Selects which lambda body invoke() runs.
      public final int $kind;

      public SingletonSupplier(int kind) {
         this.$kind = kind;
      }

      @Override
      public final Object invoke() {
         switch(this.$kind) {
         case 0:
            return ComposableSingletons$ExchangeWechatAlertKt$1.ignoreWechatDismiss();
         case 1:
            return ComposableSingletons$UserInfoAlertKt$1.ignoreUserInfoDismiss();
         case 2:
            return RelationUsersTableVKt.previewTableVAction1$lambda$23();
         // Any kind other than 0, 1 or 2 reaches this branch, including negative values.
         default:
            return RelationUsersTableVKt.previewTableVAction2$lambda$24();
         }
      }
   }
