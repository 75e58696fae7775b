/*
 * Two composables show a Material 3 alert dialog with confirm and cancel buttons, but only while
 * the caller's show flag is true. Neither function closes the dialog itself, so the caller's
 * callbacks must set that flag to false.
 */
package com.lansanex.xiaoguan.toc.toc.views

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun CommonAlertDialog(
    title: String,
    desc: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onOK: () -> Unit
) {
    // When show is false, nothing is composed, so the dialog vanishes on the next recomposition.
    if (show) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = { onOK.invoke() }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { onDismiss.invoke() }) { Text("取消") }
            },
            title = {
                Text(title)
            },
            text = {
                Text(desc)
            }
        )
    }
}


/**
 * Same as CommonAlertDialog, but with no body text and a 20sp title.
 */
@Composable
fun CustomAlertDialog(
    show: Boolean,
    title: String,
    onDismiss: () -> Unit,
    onOK: () -> Unit
) {
    if (show) {
        // Back presses and taps outside the dialog reach onDismiss, just as the cancel button
        // does.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = { onOK.invoke() }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { onDismiss.invoke() }) { Text("取消") }
            },
            title = {
                Text(
                    title,
                    fontSize = 20.sp
                )
            }
        )
    }
}
