/*
 * A single Predicate type whose selector picks one of two tests: 0 checks KeyWordEntity items
 * through YiBoInputMethodService$12.isPictureHidden, and any other value returns
 * Letter.isConsonant.
 */
package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.db.entity.Letter;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int selector;

    public FilterPredicate(int selector) {
        this.selector = selector;
    }

    @Override
    public final boolean test(Object item) {
        // The item's runtime type must match the selected case, or the cast throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return YiBoInputMethodService$12.isPictureHidden((KeyWordEntity) item);
            default:
                return ((Letter) item).isConsonant();
        }
    }
}
