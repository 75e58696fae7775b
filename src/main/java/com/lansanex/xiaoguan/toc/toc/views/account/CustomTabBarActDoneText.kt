/*
 * Shows a bold 16sp done label, and as a RowScope extension it can only be called from inside a
 * Row's content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 为 CustomTabBarAct 提供的 完成 Text
 */
@Composable
fun RowScope.CustomTabBarActDoneText() {
    // Color and font family come from the surrounding theme, since neither is set here.
    Text(
        text = "完成",
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
