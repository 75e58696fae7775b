/*
 * Attaches a ComposeView with empty content to the container. Its composition is disposed when the
 * view tree's lifecycle is destroyed.
 */
@file:JvmName("AppKt")

package com.lansanex.xiaoguan.toc

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.lansanex.xiaoguan.toc.view.SkbContainer

fun SkbContainer.initTabHeart(composeView: ComposeView) {
    composeView.setViewCompositionStrategy(
        strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    composeView.setContent(content = {
    })
    addView(composeView)
}
