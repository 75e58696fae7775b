/*
 * Decorates a phone text field with a padded row and a weighted box. The box right-aligns the
 * caller's innerTextField. While the view model's temporary phone is null or blank, it also shows
 * a grey right-aligned hint.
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

internal class UserInfoContentPhoneField(
    private val vm: AppStateViewModel,
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) makes the box fill the row's remaining width, so CenterEnd keeps the
            // entry at the right edge.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Only blankness is tested, so a partial number such as "138" already hides the
                // hint, even though onSkipClick elsewhere still wants 11 characters.
                if (vm.userInfoTemp.phone.isNullOrBlank())
                    Text(
                        text = "请填写您的手机号",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Right,
                    )
                // Drawn last, so the editable text sits above the hint within the box.
                innerTextField()
            }
        }
    }
}
