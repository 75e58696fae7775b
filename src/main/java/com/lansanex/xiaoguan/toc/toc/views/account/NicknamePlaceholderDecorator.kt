/*
 * Wraps a text field's inner field in a padded row and shows a grey, right-aligned hint whenever
 * the view model's temporary nickname is null or blank.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

/**
 * 昵称输入框装饰器：昵称为空时在 innerTextField 之下叠加右对齐的占位文案。
 */
internal class NicknamePlaceholderDecorator(
    private val vm: AppStateViewModel,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1 lets the box take the row's remaining width, and CenterEnd pushes both the
            // hint and the field to its right edge.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // Whitespace-only nicknames also count as empty, so the hint stays until a
                // non-blank character exists.
                if (vm.userInfoTemp.nickname.isNullOrBlank()) {
                    Text(
                        "请填写昵称，建议用真实姓名",
                        Modifier.fillMaxWidth(),
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Right,
                    )
                }
                // Drawn after the hint, so the editable field sits on top of it.
                innerTextField()
            }
        }
    }
}
