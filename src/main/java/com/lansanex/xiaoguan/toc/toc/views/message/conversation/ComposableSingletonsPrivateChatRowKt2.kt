/*
 * Holds one composable lambda that draws the 删除 (delete) label as full-width, centered 16 sp text.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsPrivateChatRowKt2 {
        /**
         * This is a var, so it can be replaced at runtime. Because of fillMaxWidth, the centering
         * applies across the parent's width rather than the text's own width.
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
