/*
 * Shows one model name as 14sp dark gray text for a dropdown row.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 模型选项文本显示组件
 * 用于在下拉菜单中显示模型名称
 *
 * @param item 模型名称字符串
 */
@Composable
fun ModelItemText(item: String) {
    Text(text = item, fontSize = 14.sp, color = Color(0xFF333333))
}
