/*
 * Renders one fixed label in bold; the RowScope parameter is accepted but unused, so it fits a
 * row-content slot.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object MainTabActivityLambda1 {
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(text = "举报反馈", fontWeight = FontWeight.Bold)
    }
}
