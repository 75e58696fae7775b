/*
 * Composable content with a RowScope receiver that renders one TextButton; pressing it calls the
 * supplied onBackClick callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class ChatVIPVContentTopAction(
    private val onBackClick: () -> Unit,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        TextButton(
            onClick = onBackClick,
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.Black
            )
        ) {
        }
    }
}
