/*
 * Draws a fixed bold title label centred inside a box that fills the height it is given.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object MainTabActivityLambda3 {
    @Composable
    fun invoke() {
        // fillMaxHeight together with Alignment.Center keeps the label vertically centred in
        // whatever bar height the caller provides, and the 12 dp start and end padding spaces it
        // from neighbouring items.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 12.dp, end = 12.dp)
        ) {
            // 0xFF333333 is an opaque dark grey in ARGB; the text is 16 sp and bold.
            Text(
                text = "我的",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
