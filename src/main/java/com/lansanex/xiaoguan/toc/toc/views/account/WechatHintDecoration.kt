/*
 * Decoration for a WeChat text field. A padded row gives a weighted box the full width, and that
 * box aligns the field to the right. A grey placeholder hint overlays the field while
 * userInfoTemp.wechat has no content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

class WechatHintDecoration(private val vm: AppStateViewModel){
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ){
        Row(modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .weight(1f),
                contentAlignment = Alignment.CenterEnd){
                // Null, empty and whitespace-only values all count as having no content here, so
                // the hint shows in each of those cases.
                if(vm.userInfoTemp.wechat.isNullOrBlank()){
                    Text("若与手机同号，也可填手机号", modifier = Modifier.fillMaxWidth(), color = Color(0xFFCCCCCC), fontSize = 14.sp, textAlign = TextAlign.Right)
                }
                // Drawn after the hint, so in the Box the editable text sits on top of the hint.
                innerTextField()
            }
        }
    }
}
