/*
 * Carries one of two per-element steps for fuzzy header matching, each built by its own
 * constructor, which also fixes the selector. accept() casts the stored collection and argument
 * back to the types that constructor received and passes the consumed element last. Both paths
 * share the Levenshtein distance.
 */
package com.opencsv.bean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.collections4.ListValuedMap;
import org.apache.commons.text.similarity.LevenshteinDistance;

/**
 * Consumer shared by two fuzzy-matching call sites; {@code mType} selects which action runs.
 */
public final class FuzzyConsumer implements Consumer {

  public final int mType;

  public final Object mCollection;

  public final LevenshteinDistance mFuzzyDistance;

  public final Serializable mArgument;

  /**
   * Selector 0 expects each accepted value to be a Map.Entry, and keeps the header list and the
   * line text for it.
   */
  public FuzzyConsumer(List headerNames, LevenshteinDistance fuzzyDistance, String line) {
    mType = 0;
    mCollection = headerNames;
    mFuzzyDistance = fuzzyDistance;
    mArgument = line;
  }

  /**
   * Selector 1 expects String values, and here mArgument holds the LinkedList rather than text.
   */
  public FuzzyConsumer(ListValuedMap scores, LinkedList order, LevenshteinDistance fuzzyDistance) {
    mType = 1;
    mCollection = scores;
    mArgument = order;
    mFuzzyDistance = fuzzyDistance;
  }

  @Override
  public final void accept(Object value) {
    switch (mType) {
      case 0:
        FuzzyMappingStrategy.j((List) mCollection, mFuzzyDistance, (String) mArgument, (Map.Entry) value);
        return;
      default:
        FuzzyMappingStrategy.k((ListValuedMap) mCollection, (LinkedList) mArgument, mFuzzyDistance, (String) value);
        return;
    }
  }
}
