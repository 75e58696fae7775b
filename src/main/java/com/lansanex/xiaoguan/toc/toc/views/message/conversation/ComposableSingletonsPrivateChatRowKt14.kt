/*
 * Holds one composable lambda that draws the label 复制 (copy), 16 sp and centered. It matches the
 * copy labels held by ComposableSingletonsPrivateChatRowKt12 and
 * ComposableSingletonsPrivateChatRowKt3.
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
internal object ComposableSingletonsPrivateChatRowKt14 {

        /**
         * This is a var and can be reassigned. fillMaxWidth gives the Text the full parent width,
         * so the center alignment places the label in the middle of the row.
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
