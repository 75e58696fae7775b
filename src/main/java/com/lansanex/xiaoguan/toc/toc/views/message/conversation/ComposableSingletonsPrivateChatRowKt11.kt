/*
 * Holds one reusable composable lambda that draws the label 删除 (delete) in 16 sp text, centered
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
 * 删除内容
 */
internal object ComposableSingletonsPrivateChatRowKt11 {
        /**
         * This is a var, so callers can swap in other content. fillMaxWidth widens the Text
         * itself, which lets TextAlign.Center center the label across the whole row.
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
