/*
 * Shows an IconButton that runs the given onBackClick callback when tapped and draws vipLambda2 as
 * its content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class VipBackIconButtonContent(
    private val onBackClick:()->Unit
) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onBackClick,
            content = vipLambda2
        )
    }
}
