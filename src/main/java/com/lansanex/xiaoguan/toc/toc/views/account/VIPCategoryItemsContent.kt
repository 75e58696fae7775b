/*
 * Fills a lazy row with one VIPCategoryItemContent cell per entry in the view model's category
 * list. Each cell gets the same weight and scale, and one shared font-scale holder.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import kotlin.jvm.internal.Ref

class VIPCategoryItemsContent(
    private val vm: VIPActVM,
    private val cellWeight: Float,
    private val scale: Float,
    private val fontScale: Ref.FloatRef
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope) {
        // Read each time the row content is built, so a rebuild shows the list as it is then.
        val vipCategories = vm.vipCategories
        lazyRow.items(vipCategories) { category ->
            VIPCategoryItemContent(category, cellWeight, vm, scale, fontScale)
        }
    }

}
