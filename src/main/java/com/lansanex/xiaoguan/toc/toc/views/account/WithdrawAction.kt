/*
 * Renders a tappable 提现 label inside a row. A tap copies a fixed customer-service contact string
 * to the clipboard and shows a long toast. The toast asks the user to request the withdrawal from
 * that contact, giving their nickname, phone number and amount. No network call or withdrawal
 * happens here.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.WithdrawAction(
    clipboardManager: ClipboardManager,
    context: Context
) {
    Text(
        text = "提现",
        modifier = Modifier.clickable {
            clipboardManager.setText(AnnotatedString(text = "example_service01"))
            Toast.makeText(
                context,
                "已复制客服微信，可向其申请提现奖励，申请时需注明昵称、手机号和提现金额",
                Toast.LENGTH_LONG
            ).show()
        }.padding(8.dp),
        color = Color(0xFF3A3A3A),
        fontSize = 14.sp
    )
}
