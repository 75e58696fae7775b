/*
 * Renders a back-arrow icon button. Each tap is passed straight to the caller's onBackClick, and
 * the button holds no state or navigation of its own.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun IncomeBackButton(onBackClick: () -> Unit) {
    IconButton(
        onClick = onBackClick,
        content = {
            Icon(
                imageVector = Icons.Default.ArrowBack, // 返回箭头图标
                contentDescription = "Back"
            )
        }
    )
}
