/*
 * Renders a fixed label in 16 sp text; the modifier stretches it across the full width its parent
 * allows, so TextAlign.Center centres it horizontally.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object TabMessageLambda1 {
    @Composable
    fun invoke() {
        Text(
            text = "删除",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
