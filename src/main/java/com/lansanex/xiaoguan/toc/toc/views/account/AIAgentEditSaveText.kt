/*
 * A fixed label at 15 sp; the RowScope receiver means only a Row can call it.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.AIAgentEditSaveText() {
    Text("保存", fontSize = 15.sp)
}
