/*
 * Shows a modal confirmation prompt for upgrading to the given grade and reports the user's choice
 * only through the two callbacks. A dimmed full-screen backdrop centers a white rounded card. The
 * card's column holds a message built from the grade's name and price, then a cancel/confirm
 * button row. A close icon is drawn over the card's top-right corner. The composable holds no
 * state, so the caller decides whether it stays shown after a callback fires.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateGrade

@Composable
fun UpdateGradeAlert(
    grade: UpdateGrade,
    onOKClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The backdrop tints the screen black at 60% opacity and has no click handler, so only the two
    // buttons and the close icon invoke callbacks.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before background, so the 35.5dp inset keeps the white card away from the
        // screen edges instead of padding its inside.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(35.5.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The 37.5dp top padding clears the close icon, whose drawn area ends at 13.5 + 16 =
            // 29.5dp from the card top, so the message never sits under it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, top = 37.5.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The grade's name and price are interpolated as-is, with no number formatting,
                // before the currency character.
                Text(
                    text = "升级为${grade.name}时当前会员到期时间不变，" +
                            "升级的是您的功能权益，需要支付${grade.price}元，是否要升级？",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF1A1A1A),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // The column's 5dp spacing applies on both sides of this spacer, so the gap
                // between message and buttons is 5 + 15 + 5 = 25dp.
                Spacer(modifier = Modifier.height(15.dp))
                // Both buttons use weight(1f), so they split equally the width left after the 20dp
                // gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clickable comes after padding, so the touch area is the region inside the
                    // 8dp vertical padding, while the background fills the full 40dp cell. Cancel
                    // calls the same callback as the close icon.
                    Text(
                        text = "取消",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(Color(0xFFE6E6E6), shape = RoundedCornerShape(size = 5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .padding(vertical = 8.dp)
                            .align(alignment = Alignment.CenterVertically)
                            .clickable { onCancelClick() },
                    )

                    Text(
                        text = "确定",
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(Color(0xFF2FE5D4), shape = RoundedCornerShape(size = 5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .padding(vertical = 8.dp)
                            .align(alignment = Alignment.CenterVertically)
                            .clickable { onOKClick() }
                    )
                }
            }

            // Clickable comes before padding, so the touch target is 16 + 2 × 13.5 = 43dp square
            // while the icon draws at 16dp. Being declared after the column, it draws on top.
            Image(
                bitmap = ImageBitmap.imageResource(R.drawable.close),
                modifier = Modifier
                    .clickable { onCancelClick() }
                    .padding(13.5.dp)
                    .align(Alignment.TopEnd)
                    .size(16.dp),
                contentDescription = null,
            )
        }
    }
}

/**
 * The body is empty, so the preview renders only the background.
 */
@Preview(showBackground = true)
@Composable
fun UpdateGradeAlertPreview() {
}
