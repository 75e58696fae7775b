/*
 * A composable with an empty body, for any slot that requires content.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable

object MainTabActivityLambda4 {
    // Emits no content.
    @Composable
    fun invoke() {
    }
}
