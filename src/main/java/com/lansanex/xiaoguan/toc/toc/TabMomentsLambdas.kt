/*
 * Exposes a composable lambda that renders TabMoments with its default arguments.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable

val tabMomentsLambda1: @Composable () -> Unit = {
    TabMoments()
}
