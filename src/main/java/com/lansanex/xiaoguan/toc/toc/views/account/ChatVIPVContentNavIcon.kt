/*
 * Composable slot content that draws a single IconButton whose click calls the supplied
 * onBackClick callback directly.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class ChatVIPVContentNavIcon(
    private val onBackClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onBackClick) {
        }
    }

}
