package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.primaryColor

/**
 * Asks for the user's WeChat ID, which the relationship tab needs. 去填写 opens the user info
 * screen where it is entered; both buttons close the alert.
 */
@Composable
fun NeedInputWechatAlert(onDismiss: () -> Unit) {
    val context = LocalContext.current
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(35.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            Text(text = "请先在人脉信息中填写微信号，方便人脉添加您",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 21.dp, end = 24.dp, bottom = 20.dp),
                color = Color(0xFF666666), fontSize = 15.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Divider(modifier = Modifier, thickness = 0.5.dp, color = Color(0xFFCCCCCC))
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(text = "取消", modifier = Modifier
                    .weight(1f)
                    .clickable {
                        onDismiss()
                    }, color = Color(0xFF666666), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Divider(modifier = Modifier
                    .fillMaxHeight()
                    .width(0.5.dp), color = Color(0xFFCCCCCC))
                Text(text = "去填写", modifier = Modifier
                    .weight(1f)
                    .clickable {
                        onDismiss()
                        context.startActivity(Intent(context, UserInfoActivity::class.java))
                    }, color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
        }
    }
}
