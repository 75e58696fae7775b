/*
 * Adapts a Kotlin Function1 to java.util.function.ToLongFunction, handing each argument and the
 * wrapped function to a static helper of
 * CorrectionLetterService$getCorrectionLettersAndAcronym26$1$1 chosen by selector.
 */
package com.lansanex.xiaoguan.toc.db.service;

import java.util.function.ToLongFunction;

import kotlin.jvm.functions.Function1;

public final class CorrectionLetterLongMapper implements ToLongFunction {
    public final Function1 function;
    public final int selector;

    public CorrectionLetterLongMapper(Function1 function1, int selector) {
        this.selector = selector;
        this.function = function1;
    }

    @Override
    public final long applyAsLong(Object obj) {
        // Selector 0 calls mapToLong; any other value, such as 1 or -1, calls mapToLongSecond.
        switch (this.selector) {
            case 0:
                return CorrectionLetterService$getCorrectionLettersAndAcronym26$1$1.mapToLong(this.function, obj);
            default:
                return CorrectionLetterService$getCorrectionLettersAndAcronym26$1$1.mapToLongSecond(this.function, obj);
        }
    }
}
