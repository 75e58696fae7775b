/*
 * Builds a decoration for a text field that places the field in a horizontally padded row and
 * shows a light grey placeholder while the view model's temporary user info has no subject name.
 * The returned lambda takes the field's inner text composable as its argument. It draws that
 * composable in the same box as the placeholder, so the two overlap rather than sit side by side.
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
 * 请填写单位名称
 */
@Composable
private fun UnitNameFieldDecoration(vm: AppStateViewModel): @Composable (@Composable () -> Unit) -> Unit =
    { innerTextField: @Composable () -> Unit ->
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the box fill the row's remaining width, and CenterEnd keeps the
            // content at the right end, matching the placeholder's right alignment.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // A null, empty or whitespace-only name all count as missing and show the
                // placeholder.
                if (vm.userInfoTemp.subject_name.isNullOrBlank()) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "请填写单位名称",
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Right
                    )
                }
                // Drawn after the placeholder, so the input text is layered on top of it inside
                // the Box.
                innerTextField()
            }
        }
    }
