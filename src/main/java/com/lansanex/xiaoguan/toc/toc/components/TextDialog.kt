/*
 * Shows a modal dialog holding one line of grey text on a rounded light-grey card, such as a
 * loading message. The user cannot close it, so it stays on screen for as long as the caller keeps
 * composing TextDialog.
 */
package com.lansanex.xiaoguan.toc.toc.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Composable
fun TextDialog(text:String) {
    // Back-press and outside-click dismissal are both turned off, so nothing calls
    // onDismissRequest and it is left empty.
    Dialog(onDismissRequest = { }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        // Padding comes before width, so the 150dp limits the content inside the padding, and the
        // background also covers the 20dp on each side, about 190dp in total.
        Box(
            modifier = Modifier
                .background(Color.LightGray, RoundedCornerShape(8.dp))
                .padding(20.dp)
                .width(150.dp),  // 设置弹窗的宽度为150.dp

            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = Color.Gray, fontSize = 16.sp)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TextDialogPreview() {
    YiBoInputMethodTheme {
        TextDialog("加载中...")
    }
}
