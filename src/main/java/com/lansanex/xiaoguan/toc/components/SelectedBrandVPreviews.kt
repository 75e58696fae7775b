/*
 * Holds the same kind of lambdas for SelectedBrandV: a preview call and cancel and confirm labels
 * that can go in Row-scoped slots.
 */
package com.lansanex.xiaoguan.toc.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.primaryColor

/**
 * Renders SelectedBrandV with 0 and empty callbacks, so nothing responds in the preview.
 */
val previewSelectedBrandV: @Composable () -> Unit = {
    SelectedBrandV(
        0,
        { },
        {}
    )
}

val vCancelButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("取消", color = Color(0xFF999999), fontSize = 14.sp)
}

/**
 * Same size as the cancel label but coloured with primaryColor.
 */
val vConfirmButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("确定", color = primaryColor, fontSize = 14.sp)
}
