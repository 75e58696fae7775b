/*
 * Renders a bold, centred text label that fills its parent's height and opens a notice page in
 * ProtocolAct when tapped. The companion's openNoticePage holds the navigation, so it can be
 * called without composing the label. Content only wraps that call in a clickable Box.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.net.ServerConfig

class AiUsageTipButton(
    private val activity: Activity,
) {
    companion object {
        fun openNoticePage(activity: Activity) {
            // The address is passed through ServerConfig.url before ProtocolAct receives it along
            // with the page title.
            ProtocolAct.actionStart(activity, "公告", ServerConfig.url("http://www.notice.example//index//NoticeApi//info?id=31"))
        }
    }

    @Composable
    fun Content() {
        // clickable comes before padding, so the 12dp side padding is part of the tap area.
        Box(
            modifier = Modifier
                .clickable {
                    openNoticePage(activity)
                }
                .fillMaxHeight()
                .padding(start = 12.dp, end = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxWidth makes the text span the Box's width minus that padding, so
            // TextAlign.Center centres it within the whole tappable strip.
            Text(
                text = "AI使用提示",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
