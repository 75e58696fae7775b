/*
 * Draws the decoration for a text field tied to the model's content: a row padded 20dp on each
 * side that holds a box showing grey hint text over the caller's innerTextField whenever
 * content_two is empty.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * AI助手修改的输入框展示数据Text
 *
 */
@Composable
fun AIAgentEditDialoguePlaceholder(
    model: AIAgentEditViewModel,
    innerTextField: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The check reads only the model value and ignores focus, so the hint stays while the
            // field is focused but blank; whitespace-only input such as "  " also keeps it
            // showing.
            if (model.content_two.isNullOrBlank()) {
                Text(
                    text = "请输入连续对话描述", // 这里设置你的 placeholder 文本
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xffcccccc),
                    fontSize = 14.sp
                )
            }
            // Always drawn, after the hint and in the same TopStart box, so typed text lies over
            // the hint's spot; dropping this call would leave no editable text.
            innerTextField()
        }
    }
}
