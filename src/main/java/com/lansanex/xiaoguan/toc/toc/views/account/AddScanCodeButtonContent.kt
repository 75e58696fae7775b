/*
 * Draws an inline label: a 14 by 14 dp drawable icon followed by fixed 14 sp text in opaque teal
 * 0xFF25E4D2, centered vertically with 3 dp between them.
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
fun RowScope.AddScanCodeButtonContent() {
    // Wrapping both in an inner Row makes the icon and text one child of the caller's Row.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        // A null contentDescription leaves the icon out of accessibility output, so the text alone
        // carries the meaning.
        Image(
            bitmap = ImageBitmap.imageResource(R.drawable.add2),
            contentDescription = null,
            modifier = Modifier.size(14.dp, 14.dp)
        )
        Text("\u6dfb\u52a0\u626b\u7801\u67aa", color = Color(0xFF25E4D2), fontSize = 14.sp)
    }
}
