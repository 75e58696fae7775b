/*
 * Lets one Callable carry any of three single-argument calls. call() casts the stored mTarget by
 * mType: 0 to an IdGenerator, 1 to a Commons Lang Functions.FailableCallable, and any other value
 * to a function.FailableCallable. It returns that method's result unchanged.
 */
package androidx.work.impl.utils;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableCallable;

/**
 * Callable shared by several call sites; {@code mType} selects which captured action runs.
 */
public final class WrappedCallable implements Callable {

  public final int mType;

  public final Object mTarget;

  public WrappedCallable(Object target, int type) {
    mType = type;
    mTarget = target;
  }

  @Override
  public final Object call() {
    switch (mType) {
      case 0:
        return IdGenerator.b((IdGenerator) mTarget);
      case 1:
        return Functions.o((Functions.FailableCallable) mTarget);
      default:
        return Failable.p((FailableCallable) mTarget);
    }
  }
}
