/*
 * Renders the same grey 14 sp label as SelectAreaCancelText, with identical escaped text and
 * color, as a RowScope extension.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SelectIndustryCancelText() {
    Text(text = "\u53d6\u6d88", color = Color(0xFF999999), fontSize = 14.sp)
}
