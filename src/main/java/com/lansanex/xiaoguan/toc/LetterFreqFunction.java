/*
 * Maps each Letter to its freq value as a double, so stream or comparator code can key on it.
 */
package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.function.ToDoubleFunction;

public final class LetterFreqFunction implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object letter) {
        return ((Letter) letter).getFreq();
    }
}
