/*
 * Keeps the full argument list of either the skin screen or the user info screen, so the
 * composable can be called again with a new Composer and changed-flags value. The two constructors
 * take the same values in a different order: title before enabled for the skin screen, and enabled
 * before title for user info. Each constructor fixes kind to match the view model type it accepts.
 * invoke then casts state back to that type and forwards the stored fields plus the two call
 * arguments.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel;

// Shared recompose callback holding a view model; kind selects the composable to restart.
public final class ComposableStateLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int flags;
    public final int kind;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final kotlin.jvm.functions.Function0 onTertiary;
    /**
     * Held as the common ViewModel supertype; the cast in invoke is correct only because each
     * constructor pairs its own view model type with its kind.
     */
    public final androidx.lifecycle.ViewModel state;
    public final java.lang.String title;
    /**
     * A second flags value kept apart from flags and passed to the target after it, so both must
     * be stored exactly as given.
     */
    public final int extraFlags;

    public ComposableStateLambda(SkinActViewModel state, java.lang.String title, boolean enabled, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, kotlin.jvm.functions.Function0 onTertiary, int flags, int extraFlags) {
        this.kind = 0;
        this.state = state;
        this.title = title;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ComposableStateLambda(AppStateViewModel state, boolean enabled, java.lang.String title, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, kotlin.jvm.functions.Function0 onTertiary, int flags, int extraFlags) {
        this.kind = 1;
        this.state = state;
        this.enabled = enabled;
        this.title = title;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return SkinActKt.recomposeSkinScreen((SkinActViewModel) state, title, enabled, onPrimary, onSecondary, onTertiary, flags, extraFlags, (androidx.compose.runtime.Composer) p1, (int) p2);
            // Every kind other than 0 lands here; kind is only ever 0 or 1 because both
            // constructors set it themselves.
            default: return UserInfoActivityKt.recomposeUserInfoScreen((AppStateViewModel) state, enabled, title, onPrimary, onSecondary, onTertiary, flags, extraFlags, (androidx.compose.runtime.Composer) p1, (int) p2);
        }
    }
}
