/*
 * Shows a full-screen dimmed overlay with a white rounded card that tells the user how to finish
 * enabling the input method, and adds a red note about system warnings during setup. The only
 * interaction is the close icon, which calls the supplied onCancelClick. Hiding the overlay is
 * left to the caller, for example by dropping this composable once that callback runs.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Composable
fun GuideAlert(onCancelClick: ()->Unit) {
    // The full-size Box with 60% black is the scrim that dims whatever is drawn beneath the
    // overlay.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The fixed 150dp gap places the card a set distance from the top, and the card's
            // height wraps its text.
            Spacer(modifier = Modifier.height(150.dp))
            // Modifier order matters here: padding comes first so the 35dp side margins stay
            // outside the white area, and clip comes before background so the white fill takes the
            // 8dp rounded shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 35.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer takes all the free width in the row, which pushes the
                    // close icon to the card's right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    // Because clickable is applied before padding, the touch target covers the
                    // padding too: 20dp icon plus 8dp on each side gives a 36dp square.
                    Image(ImageBitmap.imageResource(R.drawable.close),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                onCancelClick()
                            }
                            .padding(8.dp)
                            .size(20.dp))
                }
                // Top padding is zero because the close-icon row above already provides the gap
                // above the text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                ) {
                    Text(
                        fontSize = 16.sp,
                        text = "完成上方👆两步，即可开启输入法",
                        )
                    // The embedded newline splits the red note into two lines inside a single
                    // Text.
                    Text(
                        fontSize = 16.sp,
                        text = "注：个别手机品牌（华为、小米）在第1步时会有“可能记密码”或“重启手机”的提示，可忽略‼\n此为系统提醒，所有输入法安装时都会有，本输入法不记录用户输入的隐私内容，可放心使用✅",
                        color = Color.Red
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GuideAlertPreview() {
    // The preview wraps the overlay in the app theme and passes an empty cancel callback.
    YiBoInputMethodTheme {
        GuideAlert(){}
    }
}
