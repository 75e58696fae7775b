/*
 * Holds one composable lambda that draws the 复制 (copy) label as full-width, centered 16 sp text.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsPrivateChatRowKt3 {
        /**
         * This is a var, so it can be replaced at runtime. fillMaxWidth makes TextAlign.Center
         * center the label across the parent's full width.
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
