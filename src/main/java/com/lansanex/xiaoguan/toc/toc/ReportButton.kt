/*
 * Renders a grey text button that opens the report dialog through DialogReportActivity.showDialog
 * on the host activity, with no login check first. Its label comes from MainTabActivityLambda1,
 * invoked with the button's scope.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lansanex.xiaoguan.toc.activity.DialogReportActivity

class ReportButton(
    private val activity: Activity,
) {
    companion object {
        fun openReportDialog(activity: Activity) {
            DialogReportActivity.showDialog(activity)
        }
    }

    @Composable
    fun Content() {
        TextButton(
            onClick = {
                openReportDialog(activity)
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.Gray
            ),
            content = { MainTabActivityLambda1.invoke(this) }
        )
    }
}
