/*
 * Compose confirmation dialog drawn as a full-screen dimmed overlay with a centred white card
 * holding a title and two equal-width buttons. The caller owns dismissal: the left button and the
 * corner close icon both invoke onCancelClick, and the right button invokes onOKClick. The dialog
 * itself keeps no state. A preview renders it inside the app theme.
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
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Composable
fun DeleteMemberAlert(vm:ReplyShareActViewModel,onOKClick:()->Unit,onCancelClick:()->Unit){
    // The outer box fills the screen with black at 60% alpha and centres the card on it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f)),  contentAlignment = Alignment.Center) {
        // Padding comes before background, so the 35.5dp inset stays transparent outside the white
        // rounded card.
        Box(modifier = Modifier.fillMaxWidth().padding(35.5.dp)
            .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart){
            // spacedBy(5.dp) also spaces around the Spacer, so title and buttons end up 5 + 15 + 5
            // = 25dp apart.
            Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp,end = 20.dp,top = 24.dp,bottom =20.dp),verticalArrangement = Arrangement.spacedBy(5.dp),horizontalAlignment = Alignment.Start) {

                Text(text = "是否删除？",
                    textAlign = TextAlign.Center,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF1A1A1A))
                Spacer(modifier = Modifier.height(15.dp))
                // Each button has weight(1f), so the two split the row width left after the 20dp
                // gap equally.
                Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                    // clickable sits after the 8dp vertical padding, so it only covers the inner
                    // 40 − 16 = 24dp band, while the grey background fills the full 40dp.
                    Text(text = "取消",
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.background(Color(0xFFE6E6E6), RoundedCornerShape(5.dp)).weight(1f).height(40.dp).padding(horizontal=0.dp,vertical = 8.dp).align(Alignment.CenterVertically).clickable {onCancelClick() },
                        color = Color(0xFF1A1A1A))
                    // Same layout as the cancel button, with a teal background, and it calls
                    // onOKClick.
                    Text(text = "保存",
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.background(Color(0xFF2FE5D4), RoundedCornerShape(5.dp)).weight(1f).height(40.dp).padding(horizontal=0.dp,vertical = 8.dp).align(Alignment.CenterVertically).clickable {onOKClick() },
                        color = Color.White)
                }
            }
            // Drawn after the Column, so it sits on top at the card's top-right corner. clickable
            // comes before padding, so the tap area is 16 + 2 × 13.5 = 43dp square.
            Image(bitmap = ImageBitmap.imageResource(id = R.drawable.close), contentDescription = null,
                modifier = Modifier.clickable {onCancelClick() }.padding(13.5.dp).align(Alignment.TopEnd).size(16.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DeleteMemberAlertPreview() {
    // The preview builds ReplyShareActViewModel with its no-argument constructor, so it needs one
    // to exist.
    YiBoInputMethodTheme {
        DeleteMemberAlert(
            ReplyShareActViewModel(), onOKClick = {}, onCancelClick= {}
        )
    }
}
