/*
 * Renders a fixed 14 sp label in opaque grey 0xFF999999. As a RowScope extension, it can only be
 * called inside a Row.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SelectAreaCancelText() {
    Text(
        text = "\u53d6\u6d88",
        color = Color(0xFF999999),
        fontSize = 14.sp
    )
}
