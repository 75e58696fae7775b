/*
 * Bundles twenty-two formatter conversions into one BiFunction whose first argument is always a
 * DateTimeFormatter and whose second is either a temporal value or text. The selector fixed at
 * construction picks the conversion, so a given instance does the same conversion on every apply()
 * call.
 */
package com.opencsv.bean;

import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.function.BiFunction;

/**
 * Formatter function shared by several call sites; {@code mType} selects which conversion runs.
 */
public final class DateParseFunction implements BiFunction {

  public final int mType;

  public DateParseFunction(int type) {
    mType = type;
  }

  @Override
  public final Object apply(Object formatterObject, Object value) {
    int type = mType;
    DateTimeFormatter formatter = (DateTimeFormatter) formatterObject;
    switch (type) {
      // Selectors 0 and 1 take a TemporalAccessor as the value, so they format rather than parse.
      // Every later selector casts the value to String.
      case 0:
        return ConverterDate.h(formatter, (TemporalAccessor) value);
      case 1:
        return ConverterDate.b(formatter, (TemporalAccessor) value);
      // Selector 2 bypasses the ConverterDate helpers and returns the formatter's raw parse
      // result, a TemporalAccessor not yet bound to a concrete date-time type.
      case 2:
        return formatter.parse((String) value);
      case 3:
        return ConverterDate.s(formatter, (String) value);
      case 4:
        return ConverterDate.c(formatter, (String) value);
      case 5:
        return ConverterDate.p(formatter, (String) value);
      case 6:
        return ConverterDate.n(formatter, (String) value);
      case 7:
        return ConverterDate.f(formatter, (String) value);
      case 8:
        return ConverterDate.m(formatter, (String) value);
      case 9:
        return ConverterDate.d(formatter, (String) value);
      case 10:
        return ConverterDate.u(formatter, (String) value);
      case 11:
        return ConverterDate.t(formatter, (String) value);
      case 12:
        return ConverterDate.l(formatter, (String) value);
      case 13:
        return ConverterDate.j(formatter, (String) value);
      case 14:
        return ConverterDate.g(formatter, (String) value);
      case 15:
        return ConverterDate.a(formatter, (String) value);
      case 16:
        return ConverterDate.o(formatter, (String) value);
      case 17:
        return ConverterDate.e(formatter, (String) value);
      case 18:
        return ConverterDate.i(formatter, (String) value);
      case 19:
        return ConverterDate.k(formatter, (String) value);
      case 20:
        return ConverterDate.r(formatter, (String) value);
      // Any selector above 20, or a negative one, falls through to this conversion instead of
      // failing.
      default:
        return ConverterDate.q(formatter, (String) value);
    }
  }
}
