/*
 * Two-argument Kotlin function whose untyped source is read according to kind: a ShareRecord for
 * an invitation record row, a SkinActViewModel for the skin text field, or a Context for the
 * account tab view. Each branch forwards the source, the index, the Composer and the int.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord;

import kotlin.jvm.functions.Function2;

public final class ShareRecordComposeLambda implements Function2 {

    public final Object source;

    public final int index;

    public ShareRecordComposeLambda(Object source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object changed) {
        Composer composer = (Composer) composerImpl;
        int intValue = (Integer) changed;
        // A source that does not match the kind's cast throws a ClassCastException on invoke;
        // every kind outside 0 and 1 expects a Context.
        switch (kind) {
            case 0: return InvitationRecordActKt.recomposeInvitationRecordRow((ShareRecord) source, index, composer, intValue);
            case 1: return SkinActKt.recomposeSkinTextFieldV((SkinActViewModel) source, index, composer, intValue);
            default: return TabAccountKt.recomposeMyView((Context) source, index, composer, intValue);
        }
    }
}
