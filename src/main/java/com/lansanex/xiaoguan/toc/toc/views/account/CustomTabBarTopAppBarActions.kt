/*
 * Supplies the top bar's action: a text button tinted primaryRedColor that shows
 * CustomTabBarActDoneText, and whose tap calls onRightClick when one was given and otherwise does
 * nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.theme.primaryRedColor

class CustomTabBarTopAppBarActions(
    private val onRightClick: (() -> Unit)?
) {

    @Composable
    operator fun invoke(requester: RowScope) {
        TextButton(
            onClick = { onRightClick?.invoke() },
            colors = ButtonDefaults.textButtonColors(
                contentColor = primaryRedColor,
            )
        ) { CustomTabBarActDoneText() }
    }
}
