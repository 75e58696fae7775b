/*
 * Shows a dimmed full-screen overlay with a card holding a link for opening the service in a
 * desktop browser, plus "取消" (cancel) and "复制链接" (copy link) buttons. Visibility is held by the
 * shared AppState.vm.isShowPCDialogAlert flag. Cancel clears it at once. Copy puts the link on the
 * clipboard, shows a toast, then clears the flag 1200 ms later. The link is built from the same
 * ServerConfig.url call in both the displayed text and copyLink, so the two must be changed
 * together.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.theme.primaryRedColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * PC版弹窗
 */
@Composable
fun PCDialogAlert() {
    // Read here during composition because copyLink is a plain function and cannot read
    // composition locals itself.
    val ctx = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Only the two buttons change the visibility flag; the dimmed backdrop has no click handler.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center) {
        // The box centres this column, and the 150 dp spacer at its bottom counts toward its
        // height. The card's centre therefore sits about 75 dp above the screen centre.
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Padding comes before clip and background, so the 35.5 dp margin stays outside the
            // white rounded card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding((35.5).dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(White),
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 21.dp, end = 24.dp, bottom = 20.dp)) {
                    Text(text = "复制以下链接，在电脑浏览器中打开，可快捷管理及使用话术！\n" + ServerConfig.url("https://www.service.example/customer/Login/login.html"), color = Color(0xFF666666), fontSize = 15.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                }
                Divider(modifier = Modifier, thickness = 0.5.dp,color = Color(0xFFCCCCCC))
                // Each button has weight 1f, so the two split the row width evenly around the 0.5
                // dp divider.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "取消", modifier = Modifier
                        .weight(1f)
                        .clickable {
                            dismissDialog()
                        }, color = Color(0xFF666666), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    Divider(modifier = Modifier
                        .fillMaxHeight()
                        .width(0.5.dp), color = Color(0xFFCCCCCC))
                    Text(text = "复制链接", modifier = Modifier
                        .weight(1f)
                        .clickable {
                            copyLink(ctx, clipboardManager)
                        }, color = primaryRedColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                }
            }
            Spacer(modifier = Modifier.height(150.dp))
        }
    }
}

/**
 * The body is empty, so this preview renders nothing.
 */
@Preview(showBackground = true)
@Composable
fun PCDialogAlertPreview() {
}

/**
 * Dismissal works by clearing the shared view-model flag, not by a callback passed into the
 * dialog.
 */
private fun dismissDialog() {
    AppState.vm.apply {
        isShowPCDialogAlert = false
    }
}

/**
 * The toast appears at once, but the dialog stays up until the timer fires.
 */
private fun copyLink(ctx: Context, manager: ClipboardManager) {
    manager.setText(AnnotatedString(ServerConfig.url("https://www.service.example/customer/Login/login.html")))
    showToast(ctx,"已复制")

    // Close the dialog on the main thread after a short delay
    val timer = Timer()
    // TimerTask.run executes on the timer's own background thread. Cancelling the timer inside run
    // ends that thread after this one-shot task. The flag write is then handed to the main thread
    // through MainScope. Each tap creates a new timer, so several quick taps schedule several
    // resets, each setting the flag to false.
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            MainScope().launch {
                AppState.vm.apply {
                    isShowPCDialogAlert = false
                }
            }
        }
    }, 1200)

}
