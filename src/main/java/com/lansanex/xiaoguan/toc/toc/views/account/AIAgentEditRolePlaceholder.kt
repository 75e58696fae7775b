/*
 * Draws the decoration for the role-description text field: grey hint text appears over the
 * caller's innerTextField while the model's content is null or blank, inside a row padded 20dp
 * horizontally and 10dp vertically.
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
fun AIAgentEditRolePlaceholder(
    model: AIAgentEditViewModel,
    innerTextField: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) hands the box all row width left after the side padding, so the hint's
        // fillMaxWidth spans the field.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses content, unlike the dialogue placeholder's content_two; null, empty or
            // whitespace-only values show the hint, regardless of focus.
            if (model.content.isNullOrBlank()) {
                Text(
                    text = "请输入角色设定描述", // 这里设置你的 placeholder 文本
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xffcccccc),
                    fontSize = 14.sp
                )
            }
            // Called outside the if so the actual text field always renders, layered above the
            // hint.
            innerTextField()
        }
    }
}
