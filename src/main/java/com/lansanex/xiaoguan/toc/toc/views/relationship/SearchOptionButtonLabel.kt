/*
 * Provides the 15sp search label, callable only inside a RowScope such as a button's content.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SearchButtonLabel() {
    Text(fontSize = 15.sp, text = "搜索")
}
