/*
 * Holds only a selector and no captured state, so each instance is a fixed test over the streamed
 * element. test() casts that element by mType and returns the delegate's boolean.
 */
package com.opencsv.bean;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Predicate shared by several call sites; {@code mType} selects which test runs.
 */
public final class MappingPredicate implements Predicate {

  public final int mType;

  public MappingPredicate(int type) {
    mType = type;
  }

  @Override
  public final boolean test(Object value) {
    switch (mType) {
      case 0:
        return AbstractMappingStrategy.d((Map.Entry) value);
      case 1:
        return FieldMapByName.e((Map.Entry) value);
      case 2:
        return FieldMapByName.d((RegexToBeanField) value);
      case 3:
        // Selector 3 needs no helper and keeps any non-null string.
        return Objects.nonNull((String) value);
      case 4:
        return HeaderNameBaseMappingStrategy.g((Map.Entry) value);
      default:
        return HeaderNameBaseMappingStrategy.i((Map.Entry) value);
    }
  }
}
