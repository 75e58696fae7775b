/*
 * Holds composable lambdas for SelectedBrandCompose: a preview that renders it and two text labels
 * with RowScope receivers, which fit Row-based slots such as button content.
 */
package com.lansanex.xiaoguan.toc.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.primaryColor

/**
 * Passes 0 and two no-op lambdas, so interacting with the preview does nothing.
 */
val previewSelectedBrandCompose: @Composable () -> Unit = {
    SelectedBrandCompose(
        0,
        { },
        {}
    )
}

/**
 * Grey label at 14 sp; the confirm label below uses the theme's primaryColor instead.
 */
val composeCancelButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("取消", color = Color(0xFF999999), fontSize = 14.sp)
}

val composeConfirmButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("确定", color = primaryColor, fontSize = 14.sp)
}
