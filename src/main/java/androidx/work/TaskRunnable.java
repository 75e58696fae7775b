/*
 * Packs five untyped references and a selector so that one Runnable can carry either of two
 * deferred calls. run() casts the stored fields back to the parameter types each target method
 * expects and forwards them in constructor order. Selector 0 routes a tracer, a string, a
 * callback, a live-data holder and a future completer to OperationKt.b. Any other value lays out
 * grid images for a fast-search scene view holder.
 */
package androidx.work;

import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lansanex.xiaoguan.toc.adapter.FastSearchAdapter;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchRMB;

import kotlin.jvm.functions.Function0;

/**
 * Runnable shared by several call sites; {@code mType} selects which captured action runs.
 */
public final class TaskRunnable implements Runnable {

  public final int mType;

  public final Object mTarget;

  public final Object mData;

  public final Object mSource;

  public final Object mHolder;

  public final Object mReceiver;

  public TaskRunnable(Object target, Object data, Object source, Object holder, Object receiver, int type) {
    mType = type;
    mTarget = target;
    mData = data;
    mSource = source;
    mHolder = holder;
    mReceiver = receiver;
  }

  @Override
  public final void run() {
    switch (mType) {
      case 0:
        OperationKt.b((Tracer) mTarget, (String) mData, (Function0) mSource, (MutableLiveData) mHolder,
            (CallbackToFutureAdapter.Completer) mReceiver);
        return;
      // Any mType other than 0 lands here, so the five fields must then hold exactly the holder,
      // model, view, view holder and adapter types, or the casts throw ClassCastException.
      default:
        FastSearchAdapter.SceneViewHolder.layoutGridImages((FastSearchAdapter.SceneViewHolder) mTarget,
            (FastSearchRMB) mData, (View) mSource, (RecyclerView.ViewHolder) mHolder, (FastSearchAdapter) mReceiver);
        return;
    }
  }
}
