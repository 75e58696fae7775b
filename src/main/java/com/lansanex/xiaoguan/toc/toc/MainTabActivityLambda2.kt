/*
 * Renders one fixed label in bold; the RowScope parameter is accepted but unused, so it fits a
 * row-content slot.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object MainTabActivityLambda2 {
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(text = "解锁权益", fontWeight = FontWeight.Bold)
    }
}
