/*
 * A fixed, default-styled text label; the RowScope receiver limits calls to inside a Row.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.AIAgentActNoteText() {
    Text("说明")
}
