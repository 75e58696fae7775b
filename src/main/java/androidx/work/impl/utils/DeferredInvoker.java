/*
 * Defers one of two calls behind a Kotlin Function0, with the constructor used fixing both the
 * captured values and the selector. invoke() casts mTarget, mSubject and mExtra back to the types
 * that constructor stored. It passes mContext last for one target and first for the other, and
 * returns whatever the target method returns.
 */
package androidx.work.impl.utils;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.work.ForegroundInfo;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User;
import com.lansanex.xiaoguan.toc.toc.views.relationship.ExchangeWechatAlertKt;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function0 shared by several call sites; {@code mType} selects which captured action runs.
 */
public final class DeferredInvoker implements Function0 {

  public final int mType;

  public final Context mContext;

  public final Object mTarget;

  public final Object mSubject;

  public final Object mExtra;

  /**
   * Sets selector 1, so invoke() passes the context, view callback, user and toast state to the
   * exchange alert helper.
   */
  public DeferredInvoker(Context context, Function2 onView, User user, MutableState showToast) {
    mType = 1;
    mContext = context;
    mTarget = onView;
    mSubject = user;
    mExtra = showToast;
  }

  /**
   * Sets selector 0, so invoke() hands the updater, request id and foreground info to
   * WorkForegroundUpdater.a, with the context as the final argument.
   */
  public DeferredInvoker(WorkForegroundUpdater workForegroundUpdater, UUID requestId, ForegroundInfo requestInfo, Context context) {
    mType = 0;
    mTarget = workForegroundUpdater;
    mSubject = requestId;
    mExtra = requestInfo;
    mContext = context;
  }

  @Override
  public final Object invoke() {
    switch (mType) {
      case 0:
        return WorkForegroundUpdater.a((WorkForegroundUpdater) mTarget, (UUID) mSubject, (ForegroundInfo) mExtra, mContext);
      default:
        return ExchangeWechatAlertKt.sendWechatAndNotify(mContext, (Function2) mTarget, (User) mSubject, (MutableState) mExtra);
    }
  }
}
