/*
 * Draws a 90 dp row holding two tappable columns, each an icon over a grey label. Tapping the
 * first column runs PhoneCallAction with the user. Tapping the second runs WechatShareAction with
 * the context and the user.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User

@Composable
internal fun PrivateChatContentCallRow(user: User, context: Context) {
    // SpaceAround gives each column equal space on both sides, so the two columns sit near a
    // quarter and three quarters of the width. Vertical centering keeps them in the middle of the
    // fixed height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole column, icon and label together, is the tap target. A new PhoneCallAction is
        // built with the current user each time this composable runs.
        Column(
            modifier = Modifier.clickable(onClick = PhoneCallAction(user)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the label text.
            Image(
                bitmap = ImageBitmap.imageResource(R.drawable.phone_circle),
                contentDescription = null,
                modifier = Modifier.size(35.dp)
            )
            Text(text = "交换电话", color = Color(0xFF666666), fontSize = 13.sp)
        }
        // Same layout as the first column. Only the icon, the label and the action differ, and
        // this action also receives the context.
        Column(
            modifier = Modifier.clickable(onClick = WechatShareAction(context, user)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                bitmap = ImageBitmap.imageResource(R.drawable.wechat_circle),
                contentDescription = null,
                modifier = Modifier.size(35.dp)
            )
            Text(text = "交换微信", color = Color(0xFF666666), fontSize = 13.sp)
        }
    }
}
