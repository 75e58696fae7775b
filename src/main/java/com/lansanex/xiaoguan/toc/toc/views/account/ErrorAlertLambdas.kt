/*
 * Holds a composable rendering ErrorAlert with a fixed message and an empty callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

internal object ComposableSingletonsErrorAlertKt {
    /**
     * The message spans several paragraphs separated by newline characters.
     */
    val lambda1: @Composable () -> Unit = { ErrorAlert("在这个例子中，Modifier.verticalScroll 被应用到 Column 上，使得它可以滚动。然后将你的 Text 放入 Column 中即可。\n总的来说，你可以通过添加 .verticalScroll() 到你的 Modifier 中来使得你的 composable 变得可滚动。\n\n请注意，很重要的一点是要记住你的 scroll state（滚动状态），这样才能在重新组合时恢复滚动位置。这可以通过 rememberScrollState() 来实现。", {}) }
}
