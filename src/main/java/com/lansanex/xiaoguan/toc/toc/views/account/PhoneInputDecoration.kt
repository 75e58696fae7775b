/*
 * Draws the decoration around the phone text field: a padded row with a single weighted box that
 * holds the real input, with a right-aligned hint beneath it while no phone is entered. The box
 * reads vm.userInfoTemp, so the hint comes back whenever the phone becomes null or blank.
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

private class PhoneInputDecoration(
    private val vm: AppStateViewModel
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f gives the box all the width left in the row, and CenterEnd pushes the
            // input to the right edge.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // The hint shows only while the phone is null or blank, so typing one digit hides
                // it.
                if (vm.userInfoTemp.phone.isNullOrBlank()) {
                    Text(
                        text = "请填写您的手机号",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Right
                    )
                }

                // This is drawn after the hint, so the input sits on top of it within the box.
                innerTextField()
            }
        }
    }
}
