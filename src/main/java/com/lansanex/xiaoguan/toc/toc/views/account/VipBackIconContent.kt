/*
 * Renders an icon button that calls the supplied back callback when tapped, drawing vipLambda2 as
 * its content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class VipBackIconContent(
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onBackClick,
            content = vipLambda2,
        )
    }
}
