/*
 * Maps each Letter to its id as a long, giving a ToLongFunction key for streams or comparators.
 */
package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.function.ToLongFunction;

public final class LetterIdFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object letter) {
        return ((Letter) letter).getId();
    }
}
