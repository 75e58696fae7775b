/*
 * Two-argument callback that casts its inputs to a User and a String and forwards both to a single
 * static handler, returning that handler's result.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;

import kotlin.jvm.functions.Function2;

public final class ExchangeWechatUserInvoker implements Function2 {
      @Override
      public final Object invoke(Object userArg, Object textArg) {
         User user = (User)userArg;
         String text = (String)textArg;
         return ComposableSingletons$ExchangeWechatAlertKt$1.ignoreWechatSelection(user, text);
      }
   }
