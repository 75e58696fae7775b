/*
 * Renders a fixed 14 sp label in the theme's primaryColor. As a RowScope extension, it is meant
 * for placement inside a Row.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.primaryColor

@Composable
fun RowScope.SelectAreaConfirmText() {
    Text(text = "\u786e\u5b9a", color = primaryColor, fontSize = 14.sp)
}
