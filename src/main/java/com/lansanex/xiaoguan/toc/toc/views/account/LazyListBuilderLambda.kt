/*
 * Supplies the content of a lazy list by choosing a row builder from the variant. Variant 0 casts
 * the view model to ChatVIPActVM for buildCategoryRow, and any other value casts it to VIPActVM
 * for buildVipCategoryRow.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Ref

class LazyListBuilderLambda(
    private val viewModel: ViewModel,
    private val padding: Float,
    private val sizeRef: Ref.FloatRef,
    private val variant: Int,
) : (LazyListScope) -> Any? {
    override fun invoke(p1: LazyListScope): Any {
        // The variant must agree with the view model's real type, or the cast throws
        // ClassCastException.
        return when (variant) {
            0 -> buildCategoryRow(
                viewModel as ChatVIPActVM,
                padding,
                sizeRef,
                p1,
            )
            else -> buildVipCategoryRow(
                viewModel as VIPActVM,
                padding,
                sizeRef,
                p1,
            )
        }
    }
}
