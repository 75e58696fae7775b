/*
 * Draws the Skin at a grid index with GridItem and passes that same Skin to onItemClick when it is
 * clicked.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin

class SkinGridItemContent(
    private val items: List<Skin>,
    private val onItemClick: (Skin) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val skin = items[index]
        GridItem(skin) {
            onItemClick(skin)
        }
    }
}
