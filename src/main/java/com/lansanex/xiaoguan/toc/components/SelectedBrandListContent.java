/*
 * Fills a LazyListScope with brand items by passing the captured brand list and two mutable states
 * to one of two builders, picked by variant. The argument must be a LazyListScope, since it is
 * cast. Both builders receive the same snapshot list and states, so changes they make to those
 * states are shared with whoever supplied them.
 */
package com.lansanex.xiaoguan.toc.components;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class SelectedBrandListContent implements Function1 {
    public final int variant;
    public final SnapshotStateList brands;
    public final MutableState state;
    public final MutableState secondState;

    /**
     * variant comes last in the constructor, after the brand list and the two states.
     */
    public SelectedBrandListContent(SnapshotStateList snapshotStateList, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.brands = snapshotStateList;
        this.state = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 targets the Compose screen, any other value the View-based one
        switch (this.variant) {
            case 0:
                return SelectedBrandComposeKt.populateBrandItems(this.brands, this.state, this.secondState, (LazyListScope) obj);
            default:
                return SelectedBrandVKt.buildBrandList(this.brands, this.state, this.secondState, (LazyListScope) obj);
        }
    }
}
