/*
 * Draws a fixed 16sp label, horizontally centered, through a composable invoke operator on this
 * object.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object PrivateChatRowLambda4 {
    @Composable
    operator fun invoke() {
        // Stretching to full width lets the center alignment position the label in the middle of
        // the parent.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "删除",
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
