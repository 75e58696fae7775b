/*
 * Holds one reusable composable lambda that draws the label 复制 (copy) in 16 sp text, centered
 * across the full available width.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * 复制内容
 */
internal object ComposableSingletonsPrivateChatRowKt12 {
        /**
         * This is a var, so callers can replace it. fillMaxWidth stretches the Text to its
         * parent's width, and only then does TextAlign.Center center the label across the row.
         */
        var copyLabel: @Composable () -> Unit = {
                Text(
                        text = "复制",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                )
        }
}
