/*
 * Holds one composable lambda that draws the label 删除 (delete) in 16 sp text, centered across the
 * full available width.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * 删除内容
 */
internal object ComposableSingletonsPrivateChatRowKt4 {

        /**
         * This is a var, so callers may replace it. fillMaxWidth is what lets the center alignment
         * position the label in the middle of its row.
         */
        var deleteLabel: @Composable () -> Unit = {
                Text(
                        text = "删除",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                )
        }
}
