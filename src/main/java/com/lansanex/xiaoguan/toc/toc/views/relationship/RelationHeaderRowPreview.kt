/*
 * Draws a design-time preview of a full-width, 40dp-high header row with five text labels in the
 * default text style. The first and last labels have fixed widths, and the three middle labels
 * share the remaining width through weights.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview(showBackground = true)
fun RelationHeaderRowPreview() {
    val horizontalArrangement = Arrangement.Start
    // Because the weighted children take all free space, Start arrangement has no visible effect.
    // For example, on a 360dp row, 360 - 50 - 76 = 234dp is left, which gives each middle column
    // 78dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = Color(0xFFFAFAFA)),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "头像",
            modifier = Modifier.width(50.dp),
            style = LocalTextStyle.current
        )
        // Weight is only in scope inside Row's RowScope lambda, so these labels cannot be moved
        // outside the Row.
        Text(
            text = "昵称",
            modifier = Modifier.weight(1f),
            style = LocalTextStyle.current
        )
        Text(
            text = "地区",
            modifier = Modifier.weight(1f),
            style = LocalTextStyle.current
        )
        Text(
            text = "行业",
            modifier = Modifier.weight(1f),
            style = LocalTextStyle.current
        )
        Text(
            text = "拓圈",
            modifier = Modifier.width(76.dp),
            style = LocalTextStyle.current
        )
    }
}
