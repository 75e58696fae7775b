/*
 * Renders a row of two tappable icon-and-label columns labelled for exchanging phone and WeChat
 * with the chat partner. Each tap calls a companion helper that sends a WebSocketManager message
 * carrying the partner's user id. The WeChat path first checks the current user's profile in
 * AppState.vm. When no WeChat ID is recorded there, it shows a toast and sends nothing. The phone
 * path sends with no check.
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
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.showToast
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager

/**
 * 私聊中的「交换电话 / 交换微信」操作行。
 */
internal class PrivateChatSwitchContent(private val user: User, private val context: Context) {

    @Composable
    operator fun invoke() {
        // The fixed 90dp height keeps the row's size independent of its content, and SpaceAround
        // gives each of the two columns equal space, with half-size gaps at the edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clickable modifier sits on the whole column, so tapping the icon or the label
            // both trigger the send.
            Column(
                modifier = Modifier.clickable { sendPhoneCall(user) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.phone_circle),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                )
                Text(text = "交换电话", color = Color(0xFF666666), fontSize = 13.sp)
            }
            Column(
                modifier = Modifier.clickable { sendWechatOrPrompt(context, user) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.wechat_circle),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                )
                Text(text = "交换微信", color = Color(0xFF666666), fontSize = 13.sp)
            }
        }
    }

    companion object {
        private fun sendWechatOrPrompt(context: Context, user: User) {
            // A null wechat makes the safe call yield null, which is not equal to true, so null
            // and empty values both fall through to the toast.
            if (AppState.vm.userInfo.wechat?.isNotEmpty() == true) {
                WebSocketManager.sendWechat(user.id)
            } else {
                // Nothing is sent in this branch; the toast tells the user where in their own
                // profile to add the missing WeChat ID.
                showToast(context, "请在“我的”—“人脉信息”中补充“微信号”")
            }
        }

        /**
         * Unlike the WeChat path, this never checks the sender's own profile before sending.
         */
        private fun sendPhoneCall(user: User) {
            WebSocketManager.sendPhone(user.id)
        }
    }
}
