/*
 * Composes TabMoments with no arguments.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable

object TabMomentsLambda1 {
    @Composable
    fun invoke() {
        TabMoments()
    }
}
