/*
 * Draws the 15sp search label text. The RowScope receiver means it can only be called from
 * row-scoped content slots.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SearchButtonLabel() {
    Text(text = "搜索", fontSize = 15.sp)
}
