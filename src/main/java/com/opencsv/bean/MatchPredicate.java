/*
 * Tests each streamed value against one object captured at construction, with mType deciding the
 * casts and the comparison. Two selectors answer directly: 2 asks whether the captured Field
 * carries the annotation class being tested, and 4 asks whether the captured field-map entry
 * contains the tested string.
 */
package com.opencsv.bean;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.commons.lang3.Range;

/**
 * Predicate shared by several call sites; {@code mType} selects which test runs.
 */
public final class MatchPredicate implements Predicate {

  public final int mType;

  public final Object mCaptured;

  public MatchPredicate(Object captured, int type) {
    mType = type;
    mCaptured = captured;
  }

  @Override
  public final boolean test(Object value) {
    switch (mType) {
      case 0:
        return FuzzyMappingStrategy.m((FuzzyMappingStrategy.FuzzyComparison) mCaptured,
            (FuzzyMappingStrategy.FuzzyComparison) value);
      case 1:
        return AbstractFieldMap.c((Comparable) mCaptured, (ComplexFieldMapEntry) value);
      case 2:
        return ((Field) mCaptured).isAnnotationPresent((Class) value);
      case 3:
        return AbstractMappingStrategy.c((Map.Entry) mCaptured, (Class) value);
      case 4:
        return ((ComplexFieldMapEntry) mCaptured).contains((String) value);
      case 5:
        return FuzzyMappingStrategy.l((FuzzyMappingStrategy) mCaptured, (String) value);
      // Selectors 6 and above treat the captured value as an Integer and the tested value as a
      // Commons Lang Range.
      default:
        return PositionToBeanField.a((Integer) mCaptured, (Range) value);
    }
  }
}
