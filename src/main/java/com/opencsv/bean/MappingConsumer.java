/*
 * Gives six otherwise unrelated per-element callbacks one Consumer type, drawn from the mapping
 * strategy and from Commons Lang's diff and method utilities. Each instance captures two objects
 * at construction. accept() casts them and the consumed element by mType and forwards all three,
 * so the selector must match the kinds of owner, argument and stream element the caller supplies.
 */
package com.opencsv.bean;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.apache.commons.collections4.ListValuedMap;
import org.apache.commons.collections4.MapIterator;
import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffBuilder;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * Consumer shared by several call sites; {@code mType} selects which captured action runs.
 */
public final class MappingConsumer implements Consumer {

  public final int mType;

  public final Object mOwner;

  public final Object mArgument;

  public MappingConsumer(Object owner, Object argument, int type) {
    mType = type;
    mOwner = owner;
    mArgument = argument;
  }

  @Override
  public final void accept(Object value) {
    switch (mType) {
      case 0:
        AbstractMappingStrategy.f((AbstractMappingStrategy) mOwner, (MapIterator) mArgument, (Class) value);
        return;
      case 1:
        AbstractMappingStrategy.e((AbstractMappingStrategy) mOwner, (ListValuedMap) mArgument,
            (AbstractMappingStrategy.RecursiveType) value);
        return;
      // Unlike selectors 0 and 1, here the owner is a Set rather than a strategy, and the consumed
      // value is a map entry.
      case 2:
        AbstractMappingStrategy.a((Set) mOwner, (TreeMap) mArgument, (Map.Entry) value);
        return;
      // Selectors 3 and 4 both consume Diff values, and 4 takes two ToStringBuilder instances as
      // owner and argument.
      case 3:
        DiffBuilder.E((DiffBuilder) mOwner, (String) mArgument, (Diff) value);
        return;
      case 4:
        DiffResult.a((ToStringBuilder) mOwner, (ToStringBuilder) mArgument, (Diff) value);
        return;
      // Any selector from 5 upward casts the owner to a Class array and consumes Method objects.
      default:
        MethodUtils.b((Class[]) mOwner, (TreeMap) mArgument, (Method) value);
        return;
    }
  }
}
