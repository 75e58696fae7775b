/*
 * Captures three values and serves as a one-argument callback for the area picker, the industry
 * list, the user guide link click and a bitmap-loading disposable effect. The argument is an
 * Integer, a LazyListScope or a DisposableEffectScope, depending on kind. invoke casts each
 * capture and the argument and calls the selected function.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda with three captured values; kind selects the body.
public final class MultiCaptureFn implements Function1<Object, Object> {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters arrive in first, third, second order, so the value stored as third must be passed
     * in the second position.
     */
    public MultiCaptureFn(Object first, Object third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes kind at 1, the industry list branch, with a SnapshotStateList and two MutableState
     * captures.
     */
    public MultiCaptureFn(SnapshotStateList first, MutableState second, MutableState third) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SelectAreaVKt.onPickerScrollFinished((SnapshotStateList) this.first, (Function1) this.third, (MutableState) this.second, (Integer) value);
            case 1:
                return SelectIndustryVKt.buildIndustryListContent((SnapshotStateList) this.first, (MutableState) this.second, (MutableState) this.third, (LazyListScope) value);
            case 2:
                return TocLoginActivityKt.handleUserGuideLinkClick((List) this.first, (AnnotatedString) this.third, (Context) this.second, (Integer) value);
            // Any kind other than 0, 1 or 2 runs the bitmap effect and needs a Context in first
            // and a String in third.
            default:
                return UserInfoActivityKt.loadBitmapEffect((Context) this.first, (String) this.third, (MutableState) this.second, (DisposableEffectScope) value);
        }
    }

}
