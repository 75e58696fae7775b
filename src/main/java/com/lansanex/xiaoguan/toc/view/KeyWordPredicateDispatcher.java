/*
 * Supplies the filter used by the two SkbContainer keyword callbacks when they refill the
 * container's list.
 */
package com.lansanex.xiaoguan.toc.view;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;

import java.util.function.Predicate;

public final class KeyWordPredicateDispatcher implements Predicate {
    public final int mode;

    public KeyWordPredicateDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object self) {
        // Mode 0 delegates to SkbContainer$7's test and any other mode to SkbContainer$8's. Both
        // tests keep an entity only when is_picture_show() returns 0.
        switch (mode) {
            default:
                return SkbContainer$8.isPictureHidden((KeyWordEntity) self);
            case 0:
                return SkbContainer$7.isPictureHidden((KeyWordEntity) self);
        }

    }
}
