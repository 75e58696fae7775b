/*
 * Shows the agent edit screen with no-op back and save actions and no right action.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
private fun AIAgentEditContentHost() {
    AIAgentEditContent(
        vm = AIAgentEditViewModel(LocalContext.current),
        onBackClick = {},
        onSaveClick = {},
        onRightClick = null,
    )
}
