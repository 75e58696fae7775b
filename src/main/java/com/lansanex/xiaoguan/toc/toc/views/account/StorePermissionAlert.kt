/*
 * Draws a permission prompt as a white card centred over a translucent black scrim that fills the
 * space it is given. The outer Box turns taps on the scrim into onCancelClick. The inner card
 * absorbs its own taps, so those taps never reach that handler. Inside the card, a Column stacks a
 * centred title, the explanation text and one red button that calls onOKClick. The composable
 * keeps no state, so the caller decides when to show or remove it, based on the two callbacks.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Composable
fun StorePermissionAlert(
    onOKClick : ()->Unit,
    onCancelClick:()->Unit
){
    // The scrim is black at 60% opacity. Its clickable is the only place onCancelClick is called,
    // so tapping outside the card is how the user cancels.
    Box(
        modifier = Modifier
            .clickable {
                onCancelClick()
            }
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {

        // Padding comes before background, so the white card sits 35.5dp in from each edge. The
        // clickable with an empty handler and no indication consumes taps on the card without a
        // ripple, which keeps them from falling through to the scrim's cancel handler. The
        // remembered interaction source stays the same across recompositions.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(35.5.dp)
                .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            contentAlignment = Alignment.TopStart
        ) {
            // spacedBy(8dp) puts 8dp between the title, the body and the button row. The body's
            // own 7dp vertical padding widens each of its gaps to 15dp.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 20.dp,
                        top = 24.dp,
                        end = 20.dp,
                        bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "权限申请",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF555555),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "获取访问相册权限，可用于上传图片至本应用，也可用于下载图片、快捷发送手机相册图片",
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 7.dp),
                    color = Color(0xFF666666),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )

                Row(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clickable precedes padding, so the whole red 40dp shape reacts to taps,
                    // not only the area inside the 20dp/10dp inset.
                    Text(
                        text = "知道了",
                        modifier = Modifier
                            .background(color = Color(0xFFD14848), shape = RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .clickable {
                                // onOKClick only reports the tap. Nothing here hides the alert, so
                                // the caller must drop it from composition.
                                onOKClick()
                            }
                            .padding(horizontal = 20.dp, vertical = 10.dp)
                            .align(Alignment.CenterVertically),
                        color = Color.White,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * The preview passes no-op callbacks, so taps on the scrim or the button do nothing in it.
 */
@Preview(showBackground = true)
@Composable
fun StorePermissionAlertPreview() {
    YiBoInputMethodTheme {
        StorePermissionAlert({ }, { })
    }
}
