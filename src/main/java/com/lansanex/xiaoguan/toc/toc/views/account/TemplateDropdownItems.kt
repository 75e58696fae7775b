/*
 * Adds one 30dp-high menu item per model name. A tap reports the item's index to the caller and
 * then closes the menu through the expanded state, which the caller owns and shares with its menu.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 模板下拉菜单项组件
 * 生成下拉菜单的所有选项项
 *
 * 功能：
 * 1. 遍历模型列表生成菜单项
 * 2. 处理选项点击事件
 * 3. 自动关闭下拉菜单
 *
 * @param models 模型列表
 * @param onSelectedItemClick 选项点击回调，传递选中项的索引
 * @param expanded 下拉菜单展开状态的可变状态
 */
@Composable
fun ColumnScope.TemplateDropdownItems(
    models: List<String>,
    onSelectedItemClick: (Int) -> Unit,
    expanded: MutableState<Boolean>
){
    // The index is the list position, so duplicate names still report distinct indices, and an
    // empty list adds no items.
    models.forEachIndexed { index, item ->
        DropdownMenuItem(
            text = { ModelItemText(item) },
            onClick = {
                onSelectedItemClick(index)
                expanded.value = false
            },
            modifier = Modifier.height(30.dp)
        )
    }
}
