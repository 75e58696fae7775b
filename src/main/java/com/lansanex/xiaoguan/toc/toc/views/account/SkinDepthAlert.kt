/*
 * Shows a modal dialog in which the user picks one of five background-depth levels for the skin
 * found under an image URL, then reports the choice through callbacks. The starting selection
 * comes from the skin saved in shared preferences and is read through getSkin. The chosen index
 * lives in remembered Compose state, and tapping an option chip updates it. The confirm button
 * maps that index back to a SkinDepthType, while the cancel button and the close icon both call
 * onCancelClick.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinDepthType
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getSkin

/**
 * imageUrl is the key used to look up a saved Skin. onOKClick receives the chosen depth, and
 * onCancelClick serves both the cancel button and the close icon.
 */
@Composable
fun SkinDepthAlert(imageUrl: String, onOKClick:(SkinDepthType)->Unit, onCancelClick:()->Unit) {

    val context = LocalContext.current

    // The labels run from lightest to darkest. A label's position in this list is the number kept
    // in selectedDepth and passed to SkinDepthType.getByValue, so reordering the list changes
    // which type each chip produces.
    val depthTextList = listOf("浅", "微浅", "正常", "微深", "深")
    val skin:Skin? = getSkin(getSharedPrefs(context), imageUrl)
    // LEVEL3 is used both when no skin is stored for the URL and when the stored skin has no
    // depthType.
    val depthType = skin?.depthType?:SkinDepthType.LEVEL3

    // The initial value is computed only on first composition, so a later change to imageUrl does
    // not reset it. The chip whose index equals depthType.value starts highlighted: a value of 1
    // highlights the second label, "微浅".
    var selectedDepth by remember { mutableStateOf<Int>(depthType.value) }

    // A full-screen layer of black at 60% alpha dims the screen behind the dialog and centres the
    // white card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {
        // 中间的白色弹窗主体
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(35.5.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The 37.5dp top padding leaves room for the close icon, which is drawn in the top-end
            // corner of the same Box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 37.5.dp,
                        end = 20.dp,
                        bottom = 20.dp
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                Text(
                    text = "请选择皮肤背景深度",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF1A1A1A),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(15.dp))

                // horizontalScroll keeps all five chips on one row when the card is too narrow,
                // instead of clipping them.
                Row (
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                ) {
                    // The modifier order matters here. The background includes the padding, but
                    // clickable comes after padding, so only the text area inside the padding
                    // reacts to taps.
                    depthTextList.forEachIndexed { index, char ->
                        Text(
                            text = char,
                            fontSize = 14.sp,
                            color = if(selectedDepth == index) Color.White else Color.Black,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .background(
                                    if(selectedDepth == index) Color(0xFF2FE5D4) else Color(0xFFE6E6E6),
                                    RoundedCornerShape(5.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .clickable { selectedDepth = index }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ){
                    // weight(1f) on both buttons splits the row width equally after the 20dp gap.
                    // wrapContentHeight centres the text inside the fixed 40dp height.
                    Text(
                        text = "取消",
                        fontSize = 14.sp,
                        color = Color(0xFF1A1A1A),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(Color(0xFFE6E6E6), RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .clickable { onCancelClick() }
                    )

                    // If getByValue returns null for the selected index, LEVEL3 is passed to the
                    // caller instead.
                    Text(
                        text = "确定",
                        fontSize = 14.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(Color(0xFF2FE5D4), RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .clickable { onOKClick(SkinDepthType.getByValue(selectedDepth)?:SkinDepthType.LEVEL3) }
                    )
                }
            }

            // The icon is drawn after the Column, so it sits on top of the Column. Because
            // clickable comes before padding, the tap area includes the padding: 16 + 2 × 13.5 = a
            // 43dp square.
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.close),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onCancelClick() }
                    .padding(13.5.dp)
                    .align(Alignment.TopEnd)
                    .size(16.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SkinDepthAlertPreview() {
    YiBoInputMethodTheme {
    }
}
