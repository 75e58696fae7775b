/*
 * Adapts a per-item span function to the index-based form that grid span callbacks use, passing
 * the scope through unchanged.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SkinGridItemSpan(
    private val span: (scope: LazyGridItemSpanScope, item: Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside items throws.
        return span(scope, items[index])
    }
}
