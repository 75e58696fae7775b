/*
 * Takes two arguments, casts both to Area and returns whatever
 * ComposableSingletons$SelectAreaVKt$3.onAreasSelected gives for that pair.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area;

import kotlin.jvm.functions.Function2;

public final class AreaComparatorLambda
implements Function2 {
    public AreaComparatorLambda() {
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // An argument that is not an Area, other than null, throws ClassCastException here before
        // any delegation happens.
        return ComposableSingletons$SelectAreaVKt$3.onAreasSelected((Area)object, (Area)object2);
    }
}
