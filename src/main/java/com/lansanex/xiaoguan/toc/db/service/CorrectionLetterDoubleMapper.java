package com.lansanex.xiaoguan.toc.db.service;

import java.util.function.ToDoubleFunction;

import kotlin.jvm.functions.Function1;

public final class CorrectionLetterDoubleMapper implements ToDoubleFunction {
    public final Function1 function;
    public final int selector;

    public CorrectionLetterDoubleMapper(Function1 function1, int selector) {
        this.selector = selector;
        this.function = function1;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        // Selector 0 calls mapToDouble; any other value, such as 1 or -1, calls mapToDoubleSecond.
        switch (this.selector) {
            case 0:
                return CorrectionLetterService$getCorrectionLettersAndAcronym26$1$1.mapToDouble(this.function, obj);
            default:
                return CorrectionLetterService$getCorrectionLettersAndAcronym26$1$1.mapToDoubleSecond(this.function, obj);
        }
    }
}
