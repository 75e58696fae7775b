/*
 * Builds the decoration around a text field's inner content: a horizontally padded row holding one
 * weighted box that right-aligns what it contains. A grey placeholder hint is shown when the view
 * model's temporary user info has no area name, and the field itself is drawn after it.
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
 * Holds the view model whose temporary user info decides whether the hint appears; invoke lets an
 * instance be called like a decoration lambda.
 */
private class InnerTextFieldDecoration(
    private val vm: AppStateViewModel,
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // As the row's only child, weight(1f) gives this box all remaining width.
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd,
            ) {
                val ui = vm.userInfoTemp
                val initiatedText = ui.area_name
                // Show a placeholder hint until an area has been chosen
                val isHintDisplayed = initiatedText.isNullOrBlank()
                if (isHintDisplayed) {
                    Text(
                        text = "请选择所在地区",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Right,
                    )
                }
                // Always called, even with the hint showing; as the box's later child, it is drawn
                // over the hint.
                innerTextField()
            }
        }
    }
}
