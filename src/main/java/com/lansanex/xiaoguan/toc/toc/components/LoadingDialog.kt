/*
 * Shows a modal loading indicator that the user cannot close. Nothing inside the dialog handles
 * dismissal, so the dialog stays on screen only while a caller keeps LoadingDialog in its
 * composition. The preview wraps it in the app theme.
 */
package com.lansanex.xiaoguan.toc.toc.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Composable
fun LoadingDialog() {
    // The empty onDismissRequest and both false properties together keep the dialog from being
    // closed by any user action.
    Dialog(
        onDismissRequest = { /* 禁止点击外部取消 */ },
        properties = DialogProperties(
            dismissOnBackPress = false, // 禁止通过返回键取消
            dismissOnClickOutside = false // 禁止通过点击外部取消
        )
    ) {
        // A fixed 100 dp light-gray rounded box centres the spinner, whatever the screen size.
        Box(
            modifier = Modifier
            .size(100.dp)
            .background(
                color = Color.LightGray,
        shape = RoundedCornerShape(8.dp)
        ),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(
                color = Color.Gray
            )
        }
    }
}

/**
 * The preview renders the dialog inside YiBoInputMethodTheme.
 */
@Preview(showBackground = true)
@Composable
fun LoadingDialogPreview() {
    YiBoInputMethodTheme {
        LoadingDialog()
    }
}
