/*
 * Builds a decoration lambda for a text field: the inner field sits in a padded row, aligned to
 * the end, with a grey right-aligned hint while the view model's temporary user info has no
 * industry name. The hint follows vm.userInfoTemp, not the text handed to the field.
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

fun industryDecorationBox(vm: AppStateViewModel): @Composable ((@Composable () -> Unit) -> Unit) = { innerTextField ->
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Null, empty and whitespace-only names all count as unset, so a name of only spaces
            // still shows the hint.
            if(vm.userInfoTemp.industry_name.isNullOrBlank()){
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "请选择销售行业",
                    fontSize = 14.sp,
                    color = Color(0XFFCCCCCC),
                    textAlign = TextAlign.Right
                )
            }
            // Drawn after the hint, so the field stacks on top of it in the same Box.
            innerTextField()
        }
    }
}
