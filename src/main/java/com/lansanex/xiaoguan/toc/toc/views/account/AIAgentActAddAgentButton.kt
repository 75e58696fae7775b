/*
 * Draws an icon and a teal label side by side in one row, centred vertically with 3 dp between
 * them. The RowScope receiver means it can only be called inside another Row.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R

@Composable
private fun RowScope.AIAgentActAddAgentButton() {
    // spacedBy puts the 3 dp gap only between the image and the text, not at the row's ends;
    // vertical centring keeps the 14 dp image level with the 14 sp text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        Image(
            bitmap = ImageBitmap.imageResource(R.drawable.add2),
                        contentDescription = null,
            modifier = Modifier.size(14.dp, 14.dp)
        )
        Text("添加智能体", color = Color(0xFF25E4D2), fontSize = 14.sp)
    }
}
