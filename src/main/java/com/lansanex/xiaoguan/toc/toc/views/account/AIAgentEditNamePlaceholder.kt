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
fun AIAgentEditNamePlaceholder(
    model: AIAgentEditViewModel,
    innerTextField: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Visible while option_name is null, empty or whitespace only, so typed spaces still
            // show the placeholder.
            if (model.option_name.isNullOrBlank()) {
                Text(
                    text = "请输入名称", // 这里设置你的 placeholder 文本
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xffcccccc),
                    fontSize = 14.sp
                )
            }
            // Called after the placeholder so the field is drawn over it. It must run every time,
            // or nothing is editable.
            innerTextField()
        }
    }
}

/**
 * Wraps the field content passed as innerTextField and adds a hint while vm.name is null or blank.
 */
class AIAgentEditNamePlaceholder(private val vm: AIAgentEditViewModel) {

    @Composable
    fun Content(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // isNullOrBlank shows the hint for null, empty and whitespace-only input alike.
                if (vm.name.isNullOrBlank()) {
                    Text(
                        "请输入补充要点",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp
                    )
                }
                // Drawn after the hint so the editable text sits on top of it in the Box.
                innerTextField()
            }
        }
    }
}
