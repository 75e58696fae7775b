/*
 * Renders a text button that calls the supplied back callback when tapped, with black content
 * colour and vipLambda3 as its content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class VipBackTextButtonContent(
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        TextButton(
            onClick = onBackClick,
            colors = ButtonDefaults.textButtonColors(contentColor = Color.Black),
            content = vipLambda3,
        )
    }
}
